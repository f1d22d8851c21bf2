/*
 * Wraps one SDK interstitial ad object per instance. loadAd requests an ad and forwards every SDK
 * load and interaction callback to a single InterstitialListener, and showAd displays the ad once
 * it reports ready. If the mediation SDK's configuration has not finished loading, loadAd
 * registers a config callback that re-enters loadAd later, so the request only goes out after
 * configuration succeeds. When the ad is closed, the wrapped object is destroyed right after the
 * listener's close callback, and nothing in this class creates a new one.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public class InterstitialAdManager {
    private GMInterstitialAd interstitialAd; // 插屏广告对象
    private GMSettingConfigCallback configCallback; // 配置加载完成回调

    /**
     * 构造函数
     * @param activity Activity上下文
     * @param adUnitId 广告单元ID
     */
    public InterstitialAdManager(Activity activity, String adUnitId) {
        // Created once here and used by every later loadAd and showAd call on this instance.
        this.interstitialAd = new GMInterstitialAd(activity, adUnitId);
    }

    /**
     * 广告关闭后销毁广告对象
     * @param adManager 广告管理器实例
     */
    public static void handleClosed(InterstitialAdManager adManager) {
        // Static entry point used from the close callback; it only forwards to the private
        // destroyAd.
        adManager.destroyAd();
    }

    /**
     * 销毁广告对象
     */
    private void destroyAd() {
        // Any exception thrown by the SDK's destroy is printed and swallowed, so the close
        // callback that triggers this never throws.
        try {
            interstitialAd.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     * @param listener 插屏监听器
     */
    public void loadAd(InterstitialListener listener) {


        // 检查配置是否加载成功
        if (GMMediationAdSdk.configLoadSuccess()) {
            // 移除配置回调
            if (configCallback != null) {
                // Config is ready now, so a callback left by an earlier deferred call is
                // unregistered and cannot trigger another load.
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            }
        } else {
            // 配置未加载完成时，注册回调并等待配置加载完成
            if (configCallback == null) {
                // The lambda captures the listener of this deferred call. When the SDK reports
                // config loaded, it runs loadAd again, which then takes the ready branch above.
                configCallback = () -> loadAdAfterConfig(listener);
            }
            GMMediationAdSdk.registerConfigCallback(configCallback);
            // Neither the load callback nor the interaction listener is set up yet; both are set
            // up on the deferred call.
            return;
        }



        // 广告参数设置
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setImageAdSize(300, 0) // 设置图片尺寸
                .setVolume(0.5f) // 设置音量
                .build();

        // 设置广告加载监听器
        interstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                if (listener != null) {
                    listener.onInterstitialLoad();
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                if (listener != null) {
                    // A null SDK error becomes code -1 with a fixed message, so the listener
                    // always receives a code and a message.
                    adError = adError == null ? new AdError(-1, "未知错误") : adError;
                    listener.onInterstitialLoadFail(adError.code, adError.message);
                }
            }
        });

        // 设置广告交互监听器
        interstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
            @Override
            public void onAdLeftApplication() {
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                if (listener != null) {
                    listener.onInterstitialAdClick();
                }
            }

            @Override
            public void onInterstitialClosed() {
                if (listener != null) {
                    listener.onInterstitialClosed();
                }
                // Destroy runs only after the listener has been told, so onInterstitialClosed runs
                // before the ad object is destroyed.
                handleClosed(InterstitialAdManager.this);
            }

            @Override
            public void onInterstitialShow() {
                if (listener != null) {
                    listener.onInterstitialShow();
                }
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                // Unlike the load-fail path, the null error is replaced even when there is no
                // listener.
                adError = adError == null ? new AdError(-1, "未知错误") : adError;
                if (listener != null) {
                    listener.onInterstitialShowFail(adError.code, adError.message);
                }
            }
        });
    }

    /**
     * 配置加载完成后加载广告
     * @param listener 插屏监听器
     */
    private void loadAdAfterConfig(InterstitialListener listener) {
        // Invoked from the config callback. Re-entering loadAd re-checks configLoadSuccess, which
        // unregisters this callback before loading.
        loadAd(listener);
    }

    /**
     * 显示广告
     * @param activity Activity上下文
     */
    public void showAd(Activity activity) {
        // A null or finishing activity is ignored, and no listener callback is raised.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // When the ad is not ready, nothing is shown and no show-fail callback fires. SDK
        // exceptions are printed and swallowed.
        try {
            // 检查广告是否准备就绪，并显示广告
            if (interstitialAd.isReady()) {
                interstitialAd.showAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
