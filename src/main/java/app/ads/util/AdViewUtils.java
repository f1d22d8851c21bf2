package app.ads.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图工具
 */
public class AdViewUtils {

    /**
     * Detaches an ad view from its old parent so it can be added to another slot.
     */
    public static void cleanView(View view) {
        // A view can have only one parent, and adding it to another while still attached throws.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
