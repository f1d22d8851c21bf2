/*
 * Reports device and system facts: SDK level and release name, a ROM name and version, whether an
 * su binary sits in a PATH directory, and whether a class name with an xposed marker appears on
 * the main thread's stack. ROM details are read once by reflectively calling SystemProperties.get.
 * They are cached in static fields along with an init flag. Detection first tries two vendor
 * version properties, then a YunOS property, and finally maps the lowercased brand property to a
 * ROM name and to the property holding its version.
 */
package com.melrivik.sdk.httplibrary.http;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class OSUtils {

    /**
     * 获取系统版本号
     */
    public static int getOsVerCode() {
        // Zero works as the unset marker because SDK_INT is always at least 1.
        if (sOsVerCode == 0) {
            sOsVerCode = Build.VERSION.SDK_INT;
        }
        return sOsVerCode;
    }

    /**
     * 获取系统版本名称
     */
    public static String getOsVerName() {
        // Cached on the first call. If RELEASE were null the field would stay null and be re-read
        // on every call.
        if (sOsVerName == null) {
            sOsVerName = Build.VERSION.RELEASE;
        }
        return sOsVerName;
    }

    /**
     * 获取环境变量
     */
    private static List<String> getPath() {
        // Returns null when PATH is unset or empty. Otherwise it splits on colons, so
        // "/sbin:/system/bin" gives "/sbin" and "/system/bin"; empty segments between colons are
        // kept.
        String path = System.getenv("PATH");
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String[] pathArray = path.split(":");
        return Arrays.asList(pathArray);
    }

    /**
     * 获取rom名称
     *
     * @return rom name , maybe ""
     */
    public static String getRomName() {
        // Detection runs only once. The flag is set even when detection threw, so after a failure
        // the defaults stay cached for the life of the process.
        if (!sHasInitRom) {
            initRomInfo();
        }
        return sRomName;
    }

    /**
     * 获取rom版本
     *
     * @return rom version ,maybe ""
     */
    public static String getRomVersion() {
        if (!sHasInitRom) {
            initRomInfo();
        }
        return sRomVersion;
    }

    /**
     * 适配360OS判断
     */
    private static boolean init360OSSuccess(Method method) {
        // Either of the two vendor properties wins if its text is non-blank. Both cases set the
        // same ROM name and store the raw, untrimmed property value as the version.
        if (method == null) {
            return false;
        }
        try {
            //Qiku OS
            String system360Os = (String) method.invoke(null, SYSTEM_QIKU_CMD);
            if (!TextUtils.isEmpty(system360Os) && !TextUtils.isEmpty(system360Os.trim())) {
                sRomName = SYSTEM_QIKUOS;
                sRomVersion = system360Os;
                return true;
            }
            //Yu Long OS
            String system360OsYL = (String) method.invoke(null, SYSTEM_YULONG_CMD);
            if (!TextUtils.isEmpty(system360OsYL) && !TextUtils.isEmpty(system360OsYL.trim())) {
                sRomName = SYSTEM_QIKUOS;
                sRomVersion = system360OsYL;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Order matters: the vendor properties, then YunOS, then the brand mapping. The first match
     * wins and the later steps are skipped. Any reflection failure is printed, and fields already
     * assigned keep their values.
     */
    private static void initRomInfo() {
        try {
            // SystemProperties is a hidden platform class, so its get(String) method is reached by
            // reflection.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class);
            //先判断360OS
            if (!init360OSSuccess(method)) {
                //再判断YunOS
                if (!initYunOSSuccess(method)) {
                    String prop = null;
                    //其它情况
                    String brand = (String) method.invoke(null, PRODUCT_CMD);
                    // An empty brand leaves prop null, so the version lookup is skipped and both
                    // fields keep their defaults.
                    if (!TextUtils.isEmpty(brand)) {
                        //noinspection ConstantConditions
                        switch (brand.toLowerCase()) {
                            case SYSTEM_HUAWEI:
                                sRomName = SYSTEM_HUAWEI_ROM;
                                prop = SYSTEM_OS_HUAWEI_CMD;
                                break;

                            case SYSTEM_XIAOMI:
                                sRomName = SYSTEM_XIAOMI_ROM;
                                prop = SYSTEM_OS_XIAOMI_CMD;
                                break;

                            case SYSTEM_OPPO:
                                sRomName = SYSTEM_OPPO_ROM;
                                prop = SYSTEM_OS_OPPO_CMD;
                                break;

                            case SYSTEM_VIVO:
                                sRomName = SYSTEM_VIVO_ROM;
                                prop = SYSTEM_OS_VIVO_CMD;
                                break;

                            case SYSTEM_GIONEE:
                                sRomName = SYSTEM_GIONEE_ROM;
                                prop = SYSTEM_OS_GIONEE_CMD;
                                break;

                            case SYSTEM_MEIZU:
                                sRomName = SYSTEM_MEIZU_ROM;
                                prop = SYSTEM_OS_MEIZU_CMD;
                                break;

                            case SYSTEM_KOOBEE:
                                sRomName = SYSTEM_KOOBEE_ROM;
                                prop = SYSTEM_OS_KOOBEE_CMD;
                                break;

                            case SYSTEM_HONOR:
                                sRomName = SYSTEM_HONOR_ROM;
                                prop = SYSTEM_OS_HONOR_CMD;
                                break;

                            case SYSTEM_SMARTISAN:
                                sRomName = SYSTEM_SMARTISAN_ROM;
                                prop = SYSTEM_OS_SMARTISAN_CMD;
                                break;

                            // An unknown brand clears both fields and leaves prop null, which
                            // skips the version step.
                            default:
                                sRomName = "";
                                sRomVersion = "";
                                break;
                        }
                    }

                    // The version is the property value from its first digit on, so "V12.5.1"
                    // becomes "12.5.1". A value with no digit leaves sRomVersion unchanged.
                    if (!TextUtils.isEmpty(prop)) {
                        String cmd = (String) method.invoke(null, prop);
                        if (!TextUtils.isEmpty(cmd)) {
                            //从第一个数字开始截取版本号
                            for (int i = 0; i < cmd.length(); i++) {
                                char temp = cmd.charAt(i);
                                if (Character.isDigit(temp)) {
                                    sRomVersion = cmd.substring(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sHasInitRom = true;
    }

    /**
     * 适配yun os
     */
    private static boolean initYunOSSuccess(Method method) {
        // A non-blank YunOS version property selects that ROM, and its value is stored unchanged
        // as the version.
        if (method == null) {
            return false;
        }
        try {
            String prop = (String) method.invoke(null, SYSTEM_OS_YUNOS_CMD);
            if (!TextUtils.isEmpty(prop) && !TextUtils.isEmpty(prop.trim())) {
                sRomName = SYSTEM_YUNOS;
                sRomVersion = prop;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 手机系统是否高于指定的SDK
     */
    public static boolean isAboveAPI(int apiCode) {
        // The comparison is strict: isAboveAPI(28) is true only on SDK 29 or later, and zero or
        // negative input always gives false.
        return apiCode > 0 && Build.VERSION.SDK_INT > apiCode;
    }

    /**
     * 是否已经被手机root
     */
    public static boolean isDeviceRooted() {
        // Looks for a file named su in each PATH directory. With "/sbin:/system/bin" it probes
        // "/sbin/su", then "/system/bin/su", and stops at the first one that exists. No PATH gives
        // false.
        List<String> pathList = getPath();
        if (pathList != null) {
            for (String path : pathList) {
                File file = new File(path + "/su");
                if (file.exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否安装了xposed
     */
    public static boolean isXposedInstalled() {
        boolean isXposedInstalled = false;
        try {
            //todo 建议使用java反射方式检测
            StackTraceElement[] allStackTraces = Looper.getMainLooper().getThread().getStackTrace();
            int index = allStackTraces.length - 1;
            for (int i = index; i >= 0; i--) {
                String clzName = allStackTraces[i].getClassName();
                if (clzName.contains("XposedBridge") || clzName.contains("xposed")) {
                    isXposedInstalled = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isXposedInstalled;
    }

    //华为
    private static final String SYSTEM_HUAWEI = "huawei";
    private static final String SYSTEM_HUAWEI_ROM = "EMUI";
    //小米
    private static final String SYSTEM_XIAOMI = "xiaomi";
    private static final String SYSTEM_XIAOMI_ROM = "MIUI";
    //金立
    private static final String SYSTEM_GIONEE = "gionee";
    private static final String SYSTEM_GIONEE_ROM = "Amigo";
    //vivo
    private static final String SYSTEM_VIVO = "vivo";
    private static final String SYSTEM_VIVO_ROM = "Funtouch OS";
    //oppo
    private static final String SYSTEM_OPPO = "oppo";
    private static final String SYSTEM_OPPO_ROM = "Color OS";
    //魅族
    private static final String SYSTEM_MEIZU = "meizu";
    private static final String SYSTEM_MEIZU_ROM = "Flyme OS";
    //酷比魔方
    private static final String SYSTEM_KOOBEE = "koobee";
    private static final String SYSTEM_KOOBEE_ROM = "Dido";
    //华为荣耀
    private static final String SYSTEM_HONOR = "honor";
    /**
     * Same ROM name and version property as the huawei brand, so both brands report alike.
     */
    private static final String SYSTEM_HONOR_ROM = "EMUI";
    //360手机
    private static final String SYSTEM_QIKUOS = "360os";
    //smartisan
    private static final String SYSTEM_SMARTISAN = "smartisan";
    private static final String SYSTEM_SMARTISAN_ROM = "smartisan os";
    //YunOS
    private static final String SYSTEM_YUNOS = "yunos";


    /**
     * The lowercased value of this property drives the brand switch.
     */
    private static final String PRODUCT_CMD = "ro.product.brand";

    private static final String SYSTEM_YULONG_CMD = "ro.yulong.version.release";
    private static final String SYSTEM_QIKU_CMD = "ro.qiku.version.release";
    private static final String SYSTEM_OS_XIAOMI_CMD = "ro.build.version.incremental";
    private static final String SYSTEM_OS_OPPO_CMD = "ro.build.version.opporom";
    private static final String SYSTEM_OS_YUNOS_CMD = "ro.yunos.version";
    private static final String SYSTEM_OS_VIVO_CMD = "ro.vivo.os.build.display.id";
    /**
     * Two brands read this same generic display-id property, and each takes its version from the
     * first digit onward.
     */
    private static final String SYSTEM_OS_GIONEE_CMD = "ro.build.display.id";
    private static final String SYSTEM_OS_MEIZU_CMD = "ro.build.display.id";
    private static final String SYSTEM_OS_KOOBEE_CMD = "ro.product.system.version";
    private static final String SYSTEM_OS_HUAWEI_CMD = "ro.build.version.emui";
    private static final String SYSTEM_OS_HONOR_CMD = "ro.build.version.emui";
    private static final String SYSTEM_OS_SMARTISAN_CMD = "ro.smartisan.version";

    private static String sOsVerName;
    /**
     * Zero means the SDK level has not been read yet.
     */
    private static int sOsVerCode;

    /**
     * Set at the end of initRomInfo whether or not detection succeeded.
     */
    private static boolean sHasInitRom;
    /**
     * Both start as empty strings, so callers get "" rather than null when nothing matched.
     */
    private static String sRomName = "";
    private static String sRomVersion = "";
}
