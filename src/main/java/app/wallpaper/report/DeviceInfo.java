package app.wallpaper.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.wallpaper.WallpaperSdk;
import wallpaper.util.RomUtils;
import wallpaper.util.SpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Gathers device, app and host parameters into flat string maps for requests.
 */
public class DeviceInfo {
    private static String currentTimestamp() {
        // Unix time in whole seconds, for example 1700000000123 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /**
     * Returns a stored id, creating and saving one on first use. putSync is used so later calls
     * read the same value.
     */
    private static String getDeviceUid(Context context) {
        SpUtils prefs = SpUtils.INSTANCE;
        String uid = prefs.get(context, "key_device_uid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = generateDeviceUid();
            prefs.putSync(context, "key_device_uid", uid);
        }

        return uid;
    }

    // Rejects empty, "null" and too short ids, and ids made of one repeated character
    private static boolean isValidId(String id) {
        if (!TextUtils.isEmpty(id) && !"null".equals(id) && id.length() >= 3) {
            int repeats = 0;

            // Counts adjacent equal pairs, so "aaaa" gives 3, which equals length - 1 and is
            // rejected, while "aaab" gives 2 and passes.
            for(int i = 0; i < id.length() - 1; ++i) {
                if (id.charAt(i) == id.charAt(i + 1)) {
                    ++repeats;
                }
            }

            return repeats != id.length() - 1;
        } else {
            return false;
        }
    }

    private static String generateDeviceUid() {
        // Gives "sdk" followed by 32 hex digits, 35 characters in all.
        return "sdk" + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Later puts overwrite earlier ones, so host params override extraParams, and the fixed fields
     * and the appinfo entries override both. Values may be null when a source returns null.
     */
    public static Map<String, String> buildParams(Context context, Map<String, String> extraParams) {
        // Raw HashMap, returned as Map<String, String>. Every value put here is a String or null.
        HashMap params = new HashMap();
        params.put("oslevel", "" + RomUtils.getSdkInt());
        params.put("brandosname", RomUtils.getRomName());
        params.put("brandosversion", RomUtils.getRomVersion());
        params.put("target_version", "" + context.getApplicationInfo().targetSdkVersion);
        // A null or empty extraParams adds nothing.
        if (extraParams != null && !extraParams.isEmpty()) {
            Iterator iterator = extraParams.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                params.put(key, extraParams.get(key));
            }
        }

        // Without WallpaperSdk params, none of the host-supplied keys are present in the result.
        WallpaperParams wallpaperParams = WallpaperSdk.getInstance().getParams();
        if (wallpaperParams != null) {
            params.put("apptypeid", wallpaperParams.getAppTypeId());
            params.put("appqid", wallpaperParams.getAppQid());
            params.put("province", wallpaperParams.getProvince());
            params.put("city", wallpaperParams.getCity());
            params.put("appcqid", wallpaperParams.getCleanAppQid());
            params.put("country", wallpaperParams.getDistrict());
            params.put("lng", wallpaperParams.getLongitude());
            params.put("lat", wallpaperParams.getLatitude());
            params.put("aaid", wallpaperParams.getAAID());
            params.put("oaid", wallpaperParams.getOAID());
            params.put("srcplat", wallpaperParams.getSrcplat());
            params.put("srcqid", wallpaperParams.getSrcqid());
            params.put("refqid", wallpaperParams.getRefQidInfo());
        }

        params.put("appver", getVersionName(context));
        params.put("appverint", "" + getVersionCode(context));
        params.put("imei", getImei(context));
        params.put("deviceid", getAndroidId(context));
        // Several keys are sent with empty values so the key set stays the same on every call.
        params.put("lt", "");
        params.put("accid", getAccid());
        params.put("muid", getMuid());
        params.put("os", getOs());
        params.put("osversion", getOsRelease());
        params.put("device", getModel());
        params.put("devicebrand", getBrand());
        params.put("pixel", getScreenSize(context));
        params.put("network", getNetworkName(context));
        params.put("istourist", "0");
        params.put("obatchid", getObatchid());
        params.put("isyueyu", "");
        params.put("ts", currentTimestamp());
        params.put("appvers", "");
        params.put("appversint", "");
        params.put("userinfo", "");
        params.put("googleid", "");
        params.put("timezone", getTimezone());
        // Adds "appinfo" as a JSON string plus three empty entries.
        params.putAll(getAppInfoMap());
        return params;
    }

    /**
     * Builds a JSON string in which most fields are empty and only board, OS, product, baseband,
     * model and ABI are filled.
     */
    private static String buildAppInfoJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("mac", "");
            json.put("ssid", "");
            json.put("bssid", "");
            json.put("ipAddress", "");
            json.put("locationType", "");
            json.put("lng", "");
            json.put("lat", "");
            json.put("ele", "");
            json.put("state", "");
            json.put("temperature", "");
            json.put("insertsim", "");
            json.put("operatortype", "");
            json.put("brightness", "");
            json.put("volume", "");
            json.put("usb", "");
            json.put("cpu", "");
            json.put("lockscreen", "");
            json.put("imagecount", "");
            json.put("device_restart", "");
            json.put("open_password", "");
            json.put("storage_int", "");
            json.put("storage_ex", "");
            json.put("memory", "");
            json.put("battery", "");
            json.put("board", getBoard());
            json.put("serialnumber", "");
            json.put("inscribedversion", getOsVersion());
            json.put("sensortype", "");
            json.put("sensors", "");
            json.put("productcode", getProductCode());
            json.put("iccid", "");
            json.put("imsi", "");
            json.put("basebandversion", getBasebandVersion());
            json.put("devicename", getModel());
            json.put("cpuabi", getCpuAbi());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;

        try {
            // Uses the deprecated int versionCode. It stays 0 if the lookup fails.
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays null if the package lookup fails.
        String versionName = null;

        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // Reads the hidden android.os.SystemProperties through reflection
    private static String getBasebandVersion() {
        // Stays "" when reflection fails.
        String baseband = "";
        String key = "gsm.version.baseband";

        try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            Constructor constructor = propertiesClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            // SystemProperties.get is static, so the instance is ignored by invoke. If the
            // constructor cannot be reached, the catch returns "".
            Object properties = constructor.newInstance();
            Method getMethod = propertiesClass.getMethod("get", String.class, String.class);
            getMethod.setAccessible(true);
            baseband = (String)getMethod.invoke(properties, key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseband;
    }

    private static String getBoard() {
        return Build.BOARD;
    }

    private static String getCpuAbi() {
        String abi = "";

        try {
            // Takes the preferred ABI on API 21 and later, and falls back to the deprecated
            // CPU_ABI before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] abis = Build.SUPPORTED_ABIS;
                // An empty SUPPORTED_ABIS array leaves the result as "".
                if (abis.length > 0) {
                    abi = abis[0];
                }
            } else {
                abi = Build.CPU_ABI;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return abi;
    }

    private static String getModel() {
        return Build.MODEL;
    }

    private static String getBrand() {
        return Build.BRAND;
    }

    public static String getAndroidId(Context context) {
        String key = "key_http_sdk_android_id";
        SpUtils prefs = SpUtils.INSTANCE;
        // A cached value is returned as is, unless it is empty or the literal "null".
        String androidId = prefs.get(context, key, "");
        if (!TextUtils.isEmpty(androidId)) {
            "null".equals(androidId);
        }

        if (TextUtils.isEmpty(androidId) || "null".equals(androidId)) {
            try {
                // Settings.Secure may return null.
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Falls back to the generated "sdk" id, so the result is never empty.
            if (TextUtils.isEmpty(androidId) || "null".equals(androidId)) {
                androidId = getDeviceUid(context);
            }

            // Stores whichever value was chosen, so later calls skip the lookup.
            prefs.putSync(context, key, androidId);
        }

        return androidId;
    }

    @SuppressLint({"MissingPermission"})
    private static String getImei(Context context) {
        // Above API 28 third-party apps cannot read the IMEI, so null is returned without trying.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return null;
        } else {
            String key = "key_http_sdk_imei";
            SpUtils prefs = SpUtils.INSTANCE;
            String imei = prefs.get(context, key, "");
            // A cached id that fails isValidId is read again from TelephonyManager.
            if (!isValidId(imei)) {
                try {
                    imei = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    // An invalid id from the device is returned as null and not stored.
                    if (!isValidId(imei)) {
                        return null;
                    }

                    prefs.putSync(context, key, imei);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return imei;
        }
    }

    private static String getOsVersion() {
        String osVersion = "";

        try {
            // Kernel version string. It can be null.
            osVersion = System.getProperty("os.version");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return osVersion;
    }

    @SuppressLint({"MissingPermission"})
    private static int getMobileNetworkType(Context context) {
        // Maps TelephonyManager NETWORK_TYPE codes to a generation number: 2, 3, or 4 for LTE
        // (13). Unknown codes map to 1.
        switch(((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
                return 4;
            default:
                return 1;
        }
    }

    @SuppressLint({"MissingPermission"})
    private static int getNetworkTypeCode(Context context) {
        // Result codes: 0 means not connected, 100 means Wi-Fi (type 1), 999 means another
        // transport. Mobile (type 0) gets the code from getMobileNetworkType.
        int networkType = 0;

        try {
            NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return networkType;
            }

            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = 100;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                networkType = getMobileNetworkType(context);
            } else {
                networkType = 999;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkType;
    }

    private static String getNetworkName(Context context) {
        int networkType = getNetworkTypeCode(context);
        // Translates the codes from getNetworkTypeCode. Codes 0 and 999 both become the string
        // "null".
        if (networkType != 1) {
            if (networkType != 2) {
                if (networkType != 3) {
                    if (networkType != 4) {
                        return networkType != 100 ? "null" : "wifi";
                    } else {
                        return "4g";
                    }
                } else {
                    return "3g";
                }
            } else {
                return "2g";
            }
        } else {
            return "unknown";
        }
    }

    private static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    private static String getScreenSize(Context context) {
        // Gives width by height, for example "1080*2340".
        return context.getResources().getDisplayMetrics().widthPixels + "*" + context.getResources().getDisplayMetrics().heightPixels;
    }

    private static String getProductCode() {
        return Build.PRODUCT;
    }

    private static Map<String, String> getAppInfoMap() {
        HashMap appInfo = new HashMap();
        appInfo.put("appinfo", buildAppInfoJson());
        appInfo.put("laststat", "");
        appInfo.put("thisstat", "");
        appInfo.put("basestation", "");
        return appInfo;
    }

    private static String getTimezone() {
        // Whole hours of the raw UTC offset, ignoring DST. Integer division drops minutes, so
        // +5:30 gives "5".
        return String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000);
    }

    private static String getAccid() {
        return "";
    }

    private static String getMuid() {
        return "";
    }

    private static String getObatchid() {
        return "";
    }

    private static String getOs() {
        return "Android";
    }
}
