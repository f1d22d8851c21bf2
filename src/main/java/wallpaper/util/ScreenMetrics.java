/*
 * Measures the screen in pixels: height comes from the display's real metrics and width from the
 * resource display metrics. Both public getters return 0 for a null context or a failed query.
 * cacheScreenSize stores both values in static fields.
 */
package wallpaper.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸测量工具类
 */
public class ScreenMetrics {
    /**
     * 屏幕宽度（像素）
     */
    private static int screenWidth = 0;
    /**
     * 屏幕高度（像素）
     */
    private static int screenHeight = 0;

    private static int getRealHeight(Context context) {
        if (context == null) return 0;
        int realHeight = 0;
        try {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    // getRealMetrics reports the full display size without subtracting window
                    // decorations, so this height can exceed what resource metrics report.
                    display.getRealMetrics(metrics);
                    realHeight = metrics.heightPixels;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    public static int getScreenHeight(Context context) {
        return getRealHeight(context);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 缓存屏幕宽高
     */
    private static void cacheScreenSize(Context context) {
        if (context == null) return;

        // This width read has no try/catch, unlike getScreenWidth, so its exceptions reach the
        // caller, while getRealHeight still catches its own.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = getRealHeight(context);
    }
}
