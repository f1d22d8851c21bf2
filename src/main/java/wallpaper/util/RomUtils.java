/*
 * Detects the device's ROM name and version by reading system properties through reflection on
 * android.os.SystemProperties, and also offers SDK version, root and hook-framework checks.
 * loadRomInfo runs once, lazily, from getRomName or getRomVersion, and fills the shared static
 * romName and romVersion. It first tries two dedicated property checks, which write both fields
 * themselves, then falls back to mapping the lowercase brand property to a ROM name and a version
 * property. The SDK and release getters cache the Build fields in their own statics.
 */
package wallpaper.util;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Rom相关工具类
 */
public class RomUtils {

    /**
     * Both default to empty strings, which is what callers see when nothing is detected.
     */
    private static String romName = "";
    private static String romVersion = "";
    /**
     * Set after the first loadRomInfo attempt, successful or not, so detection is never retried.
     */
    private static boolean romLoaded = false;

    /**
     * 0 marks the SDK cache as unfilled; the release cache uses null for the same purpose.
     */
    private static int cachedSdkInt = 0;
    private static String cachedRelease = null;

    /**
     * 获取SDK版本号，首次调用会触发静态字段读取，后续调用走缓存字段
     */
    public static int getSdkInt() {
        if (cachedSdkInt == 0) {
            cachedSdkInt = Build.VERSION.SDK_INT;
        }
        return cachedSdkInt;
    }

    /**
     * 获取OS版本号，首次调用会触发静态字段读取，后续调用走缓存字段
     */
    public static String getOsRelease() {
        if (cachedRelease == null) {
            cachedRelease = Build.VERSION.RELEASE;
        }
        return cachedRelease;
    }

    /**
     * Splits PATH on ':' into directory names; returns null when PATH is unset or empty.
     */
    private static List<String> getPathDirs() {
        String path = System.getenv("PATH");
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return Arrays.asList(path.split(":"));
    }

    public static String getRomName() {
        // Each getter triggers the one-time load, and both fields come from the same pass.
        if (!romLoaded) loadRomInfo();
        return romName;
    }

    public static String getRomVersion() {
        if (!romLoaded) loadRomInfo();
        return romVersion;
    }

    private static final String PROP_QIKU_VERSION = "ro.qiku.version.release";
    private static final String QIKU_OS_NAME = "360os";
    private static final String PROP_YULONG_VERSION = "ro.yulong.version.release";

    /**
     * Tries the first version property, then the second only if the first is blank, treating
     * whitespace-only values as blank. Either hit sets romName to the shared name constant and
     * romVersion to the raw value, then returns true. A null method or a reflection failure yields
     * false.
     */
    private static boolean checkQikuProperty(Method method) {
        if (method == null) return false;
        boolean result = false;
        try {
            String name;
            name = (String) method.invoke(null, PROP_QIKU_VERSION);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                romName = QIKU_OS_NAME;
                romVersion = name;
                result = true;
            } else {
                name = (String) method.invoke(null, PROP_YULONG_VERSION);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                    romName = QIKU_OS_NAME;
                    romVersion = name;
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pattern with a single property: a non-blank value sets the name and the raw version. A
     * null method or any failure returns false.
     */
    private static boolean checkYunosProperty(Method method) {
        if (method == null) return false;
        boolean result = false;
        try {
            String name;
            name = (String) method.invoke(null, PROP_YUNOS_VERSION);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                romName = YUNOS_NAME;
                romVersion = name;
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static final String PROP_BRAND = "ro.product.brand";

    private static void loadRomInfo() {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            // The static get(String) overload is invoked with a null receiver for every property
            // lookup below.
            Method method = SystemProperties.getMethod("get", String.class);
            String propName = null;
            // 360/奇酷系统与YunOs系统已在检查时写入名称和版本
            if (!checkQikuProperty(method) && !checkYunosProperty(method)) {
                String brand = (String) method.invoke(null, PROP_BRAND);
                if (!TextUtils.isEmpty(brand)) {
                    // Brand matching is case-insensitive via toLowerCase, and some brands map to
                    // the same property key or display name.
                    switch (brand.toLowerCase()) {
                        case VIVO_BRAND:
                            romName = FUNTOUCH_OS_NAME;
                            propName = PROP_VIVO_DISPLAY_ID;
                            break;
                        case OPPO_BRAND:
                            romName = COLOR_OS_NAME;
                            propName = PROP_OPPO_VERSION;
                            break;
                        case HUAWEI_BRAND:
                            romName = EMUI_NAME;
                            propName = PROP_EMUI_VERSION;
                            break;
                        case HONOR_BRAND:
                            romName = HONOR_EMUI_NAME;
                            propName = PROP_HONOR_EMUI_VERSION;
                            break;
                        case XIAOMI_BRAND:
                            romName = MIUI_NAME;
                            propName = PROP_MIUI_VERSION;
                            break;
                        case MEIZU_BRAND:
                            romName = FLYME_OS_NAME;
                            propName = PROP_MEIZU_DISPLAY_ID;
                            break;
                        case GIONEE_BRAND:
                            romName = AMIGO_NAME;
                            propName = PROP_DISPLAY_ID;
                            break;
                        case SMARTISAN_BRAND:
                            romName = SMARTISAN_OS_NAME;
                            propName = PROP_SMARTISAN_VERSION;
                            break;
                        case KOOBEE_BRAND:
                            romName = DIDO_OS_NAME;
                            propName = PROP_SYSTEM_VERSION;
                            break;
                        // An unknown brand clears both fields and leaves propName null, so no
                        // version property is read; an empty brand also leaves propName null.
                        default:
                            romName = "";
                            romVersion = "";
                            break;
                    }
                }

                if (!TextUtils.isEmpty(propName)) {
                    String rv = (String) method.invoke(null, propName);
                    if (!TextUtils.isEmpty(rv)) {
                        // 版本号从第一个数字开始截取
                        for (int i = 0; i < rv.length(); i++) {
                            if (Character.isDigit(rv.charAt(i))) {
                                romVersion = rv.substring(i);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch too, so an exception mid-detection still marks the data as loaded
        // with whatever fields were already written.
        romLoaded = true;
    }

    /**
     * 比较安卓SDK版本号是否高于指定版本
     *
     * @param sdkVersion Build.VERSION_CODES.XXXX
     * @return 如果当前版本 高于 那么传入的版本true ，否则为 false
     */
    public static boolean isAboveSdk(int sdkVersion) {
        // The comparison is strictly greater: on SDK 30, isAboveSdk(30) is false and
        // isAboveSdk(29) is true. Zero or negative arguments always give false. Build is read
        // directly here rather than through the cached value.
        return sdkVersion > 0 && Build.VERSION.SDK_INT > sdkVersion;
    }

    /**
     * 检查是否已经root
     */
    public static boolean isRooted() {
        // Checks only whether an su file exists in each PATH directory, returning on the first
        // match.
        List<String> dirList = getPathDirs();
        if (dirList != null) {
            for (String dir : dirList) {
                File file = new File(dir + "/su");
                if (file.exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the main thread's current stack from its deepest frame upward for class names
     * containing either marker substring; any exception leaves the result false.
     */
    public static boolean isXposedInstalled() {
        boolean xposedExists = false;
        try {
            Looper mainLooper = Looper.getMainLooper();
            Thread mainThread = mainLooper.getThread();
            StackTraceElement[] elementArray = mainThread.getStackTrace();
            for (int i = elementArray.length - 1; i >= 0; i--) {
                String name = elementArray[i].getClassName();
                if (name.contains("XposedBridge") || name.contains("xposed")) {
                    xposedExists = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xposedExists;
    }

    /**
     * System property keys passed to SystemProperties.get; some brands share the same key.
     */
    private static final String PROP_SYSTEM_VERSION = "ro.product.system.version";
    private static final String PROP_YUNOS_VERSION = "ro.yunos.version";
    private static final String PROP_MIUI_VERSION = "ro.build.version.incremental";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_HONOR_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_MEIZU_DISPLAY_ID = "ro.build.display.id";
    private static final String PROP_DISPLAY_ID = "ro.build.display.id";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_DISPLAY_ID = "ro.vivo.os.build.display.id";

    /**
     * ROM names stored in romName; two entries share the same text.
     */
    private static final String YUNOS_NAME = "yunos";
    private static final String FLYME_OS_NAME = "Flyme OS";
    private static final String COLOR_OS_NAME = "Color OS";
    private static final String MIUI_NAME = "MIUI";
    private static final String EMUI_NAME = "EMUI";
    private static final String HONOR_EMUI_NAME = "EMUI";
    private static final String AMIGO_NAME = "Amigo";
    private static final String DIDO_OS_NAME = "Dido";
    private static final String SMARTISAN_OS_NAME = "smartisan os";
    private static final String FUNTOUCH_OS_NAME = "Funtouch OS";

    /**
     * Lowercase brand values matched against the brand property in the switch of loadRomInfo.
     */
    private static final String VIVO_BRAND = "vivo";
    private static final String OPPO_BRAND = "oppo";
    private static final String HUAWEI_BRAND = "huawei";
    private static final String HONOR_BRAND = "honor";
    private static final String XIAOMI_BRAND = "xiaomi";
    private static final String MEIZU_BRAND = "meizu";
    private static final String GIONEE_BRAND = "gionee";
    private static final String SMARTISAN_BRAND = "smartisan";
    private static final String KOOBEE_BRAND = "koobee";
}
