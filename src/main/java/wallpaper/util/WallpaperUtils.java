/*
 * Reads wallpaper state through WallpaperManager: the current or built-in default wallpaper as a
 * Bitmap, the package of an active live wallpaper, and whether that live wallpaper is this app's
 * ImageWallpaperService. getWallpaperBitmap falls back to getDefaultWallpaper when asked to. Every
 * method returns null or false for a null context.
 */
package wallpaper.util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.melrivik.wallpaper.service.ImageWallpaperService;

import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * 壁纸工具类
 */
public class WallpaperUtils {
    private static final String TAG = "WallpaperSDK";

    /**
     * 获取默认壁纸
     */
    public static Bitmap getDefaultWallpaper(Context context) {
        if (context == null) return null;
        try {
            //使用反射获取默认桌面壁纸
            WallpaperManager wallpaperManager =
                    WallpaperManager.getInstance(context);
            // Looks up the non-public openDefaultWallpaper method by name among the declared
            // methods. If several match, the last one found wins; if none is found, null is
            // returned.
            Method[] methods = WallpaperManager.class.getDeclaredMethods();
            Method method = null;
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals("openDefaultWallpaper")) {
                    method = methods[i];
                }
            }
            if (method != null) {
                method.setAccessible(true);
                // Called with the context and FLAG_SYSTEM, so the default image for the system
                // wallpaper is requested.
                InputStream is = (InputStream) method.invoke(wallpaperManager, context, WallpaperManager.FLAG_SYSTEM);
                if (is != null) {
                    try {
                        // The finally block closes the stream even after the decoded bitmap is
                        // returned; a decode failure falls through to return null.
                        return BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getWallpaperPackageName(Context context) {
        String packageName = null;
        if (context == null) {
            return packageName;
        }
        WallpaperManager wallpaperManager =
                WallpaperManager.getInstance(context);
        // getWallpaperInfo is non-null only while a live wallpaper is set, so a static image
        // wallpaper yields null.
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            packageName = wallpaperInfo.getPackageName();
        }
        return packageName;
    }

    /**
     * 获取当前壁纸
     *
     * @param allowDefaultFallback 当没有壁纸时，是否允许使用默认壁纸兜底
     */
    public static Bitmap getWallpaperBitmap(Context context, boolean allowDefaultFallback) {
        if (context == null) {
            return null;

        }
        Bitmap bitmap = null;
        try {
            // A null drawable, or one that is not a BitmapDrawable, throws here and is caught,
            // which leaves bitmap null.
            bitmap = ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The default image is used only when no bitmap was obtained and the caller allowed
            // the fallback.
            if (null == bitmap && allowDefaultFallback) {
                bitmap = getDefaultWallpaper(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 是否设置了动态壁纸
     */
    public static boolean hasWallpaper(Context context) {
        if (context == null) {
            return false;
        }

        WallpaperManager manager = WallpaperManager.getInstance(context);
        WallpaperInfo info = manager.getWallpaperInfo();
        // True for any live wallpaper, including another app's; a static image wallpaper gives
        // false.
        return (info != null);
    }

    /**
     * 当前桌面动态壁纸是否为本应用的动态壁纸
     */
    public static boolean isLiveWallpaperActive(Context context) {
        boolean flag = false;
        if (context == null) {
            return flag;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo == null) {
            return flag;
        }
        // Both the package and the service class name must match, so another live wallpaper
        // service from this same package gives false.
        return context.getPackageName().equals(wallpaperInfo.getPackageName())
                && ImageWallpaperService.class.getCanonicalName().equals(wallpaperInfo.getServiceName());
    }
}
