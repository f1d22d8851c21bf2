/*
 * Checks with Class.forName whether the classes named in hasLiveSdk and hasLuckyCatSdk can be
 * loaded. Each answer is cached in a static PresenceState shared by every caller, so later calls
 * reuse it.
 */
package app.alralin.bridge.video;

public final class SdkPresence {

    public static final SdkPresence INSTANCE = new SdkPresence();

    private static PresenceState luckyCatSdk = PresenceState.UNKNOWN;

    private static PresenceState liveSdk = PresenceState.UNKNOWN;

    private SdkPresence() {
    }

    // 通过类名查找判断是否集成了直播SDK，结果缓存
    public final boolean hasLiveSdk() {
        // UNKNOWN means not yet checked; ClassNotFoundException is an Exception, so a missing
        // class is cached as NOT_CONTAINS.
        if (liveSdk == PresenceState.UNKNOWN) {
            try {
                Class.forName("com.bytedance.android.openlive.Live");
                liveSdk = PresenceState.CONTAINS;
            } catch (Exception e) {
                liveSdk = PresenceState.NOT_CONTAINS;
            }
        }
        return liveSdk == PresenceState.CONTAINS;
    }

    public final boolean hasLuckyCatSdk() {
        // Same lazy check and caching as hasLiveSdk, for its own class.
        if (luckyCatSdk == PresenceState.UNKNOWN) {
            try {
                Class.forName("com.bytedance.ug.product.luckycat.impl.config.LuckyCatToBConfig");
                luckyCatSdk = PresenceState.CONTAINS;
            } catch (Exception e) {
                luckyCatSdk = PresenceState.NOT_CONTAINS;
            }
        }
        return luckyCatSdk == PresenceState.CONTAINS;
    }
}
