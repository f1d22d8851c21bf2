/*
 * Identifies the vendor ROM name and version by reading Android system properties through
 * reflection on android.os.SystemProperties.get, and caches the results in static fields.
 * detectRom tries in order 360 OS via tryDetect360Os, then YunOS, then a brand-to-property table;
 * the first match sets the name and the version comes from the matching property. Every path ends
 * with initialized set true, so getDeviceInfo runs detection at most once per process even when it
 * fails.
 */
package app.statistic.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 识别设备ROM信息
 */
public class RomInfo {

    /**
     * Filled lazily by getDeviceInfo from Build.VERSION.SDK_INT while it is still 0.
     */
    public static int sdkVersion = 0; // SDK版本
    public static String romOsName = ""; // ROM系统名称
    public static String romOsVersion = ""; // ROM系统版本号
    /**
     * Set at the end of detectRom whether or not detection succeeded.
     */
    public static boolean initialized = false; // 是否初始化完毕

    /**
     * 检测手机ROM信息
     */
    public static void detectRom() {
        try {
            // SystemProperties is a hidden framework class, so it is reached by reflection; if the
            // lookup fails the outer catch skips all detection and both ROM fields keep their
            // previous values.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            boolean detected360Os = tryDetect360Os(get);
            if (!detected360Os) {
                boolean hasDetectRom = false;

                // 检测是否yunos
                if (get != null) {
                    try {
                        // Only a value that is non-empty after trimming counts; a blank property
                        // leaves hasDetectRom false so brand detection runs.
                        String info = (String) get.invoke(null, "ro.yunos.version");
                        if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(info.trim())) {
                            romOsName = "yunos";
                            romOsVersion = info;
                            hasDetectRom = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 按照品牌检测ROM系统
                if (!hasDetectRom) {
                    String key = null;
                    // The brand comes from the system property rather than Build.BRAND and is
                    // matched after toLowerCase, so case does not matter.
                    String brand = (String) get.invoke(null, "ro.product.brand");
                    if (!TextUtils.isEmpty(brand)) {
                        switch (brand.toLowerCase()) {
                            case "huawei":
                                boolean isHarmonyOS = false;
                                // BuildEx is looked up by reflection; any Throwable, including a
                                // missing class or method, leaves isHarmonyOS false and the device
                                // is treated as EMUI. getOsBrand is called as a static method, so
                                // the receiver passed to invoke is ignored.
                                try {
                                    Class<?> cls = Class.forName("com.huawei.system.BuildEx");
                                    Method osBrand = cls.getMethod("getOsBrand");
                                    isHarmonyOS = "harmony".equalsIgnoreCase(String.valueOf(osBrand.invoke(cls)));
                                } catch (Throwable th) {
                                    // ignore
                                }
                                if (isHarmonyOS) {
                                    romOsName = "harmony";
                                    key = "hw_sc.build.platform.version";
                                } else {
                                    romOsName = "EMUI";
                                    key = "ro.build.version.emui";
                                }
                                break;
                            case "honor":
                                romOsName = "EMUI";
                                key = "ro.build.version.emui";
                                break;
                            case "xiaomi":
                                romOsName = "MIUI";
                                key = "ro.build.version.incremental";
                                break;
                            case "vivo":
                                romOsName = "Funtouch OS";
                                key = "ro.vivo.os.build.display.id";
                                break;
                            case "oppo":
                                romOsName = "Color OS";
                                key = "ro.build.version.opporom";
                                break;
                            case "smartisan":
                                romOsName = "smartisan os";
                                key = "ro.smartisan.version";
                                break;
                            case "meizu":
                                romOsName = "Flyme OS";
                                key = "ro.build.display.id";
                                break;
                            case "gionee":
                                romOsName = "Amigo";
                                key = "ro.build.display.id";
                                break;
                            case "koobee":
                                romOsName = "Dido";
                                key = "ro.product.system.version";
                                break;
                            // Unknown brands clear both fields and leave key null, so no version
                            // property is read.
                            default:
                                romOsName = "";
                                romOsVersion = "";
                                break;
                        }

                        // 获取版本号信息
                        if (!TextUtils.isEmpty(key)) {
                            // A known brand whose version property is empty keeps its romOsName
                            // while romOsVersion stays as before.
                            String version = (String) get.invoke(null, key);
                            if (!TextUtils.isEmpty(version)) {
                                // Drops everything before the first digit, e.g. "V12.5" becomes
                                // "12.5"; if the value has no digit at all, romOsVersion is left
                                // unchanged.
                                for (int i = 0; i < version.length(); i++) {
                                    if (Character.isDigit(version.charAt(i))) {
                                        romOsVersion = version.substring(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try so that an exception still marks detection as done.
        initialized = true;
    }

    /**
     * Checks two properties in order and takes the first non-blank value as the 360 OS version,
     * setting both ROM fields; returns false when get is null, both values are blank, or invoke
     * throws.
     */
    public static boolean tryDetect360Os(Method get) {
        if (get == null) {
            return false;
        }
        try {
            // 获取360 OS Version 信息，并赋值给romOsVersion
            String version = (String) get.invoke(null, "ro.qiku.version.release");
            if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(version.trim())) {
                romOsName = "360os";
                romOsVersion = version;
                return true;
            } else {
                version = (String) get.invoke(null, "ro.yulong.version.release");
                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(version.trim())) {
                    romOsName = "360os";
                    romOsVersion = version;
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
