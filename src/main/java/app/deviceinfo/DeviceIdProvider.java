/*
 * Supplies device identifiers and channel and source ids for statistics reporting. Each identifier
 * getter checks its own flag on the shared StatisticState.config: IMSI and IMEI use isEnableLog,
 * MAC uses isEnableReport, and OAID uses isEnableCrash. Values read from the device are checked or
 * normalized and then written to preferences, so later calls skip the system lookups. OAID is
 * never read from the device here; it comes only from the route config or from preferences.
 */
package app.deviceinfo;

import app.statistic.StatisticState;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.statistic.util.StatisticUtils;
import app.stats.StatConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Each getter returns the routes value from StatisticState.config when its config flag is off.
 * Otherwise it returns a cached preference and reads the device only when the cache is empty.
 */
public class DeviceIdProvider {

    /**
     * The channel id comes from shared StatisticState, not from preferences.
     */
    public static String getAppChannelId() {
        return StatisticState.appChannelId;
    }

    /**
     * 获取IMSI
     */
    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        String imsi = "";
        final StatConfig cfg = StatisticState.config;
        // A null config yields an empty string, since routes can only be read from a non-null
        // config.
        if (cfg == null || !cfg.isEnableLog()) {
            if (cfg != null && cfg.getRoutes() != null) {
                imsi = cfg.getRoutes().getImsi();
            }
            return imsi;
        }
        try {
            imsi = StatisticUtils.getPreference(context, "key_http_sdk_imsi", "");
            // The phone lookup runs only on a cache miss and only when READ_PHONE_STATE is
            // granted; otherwise imsi stays empty.
            if (TextUtils.isEmpty(imsi)) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
                if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imsi = tm.getSubscriberId();
                }
            }
            if (TextUtils.isEmpty(imsi)) {
                return "";
            }
            // The cache is rewritten on every enabled call, even when the value just came from it.
            StatisticUtils.putPref(context, "key_http_sdk_imsi", imsi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // Above API 28 the IMEI is always empty, and neither the routes config nor the cache is
        // consulted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            return "";

        String imei = "";
        final StatConfig cfg = StatisticState.config;
        if (cfg == null || !cfg.isEnableLog()) {
            if (cfg != null && cfg.getRoutes() != null) {
                imei = cfg.getRoutes().getImei();
            }
            return imei;
        }
        imei = StatisticUtils.getPreference(context, "key_http_sdk_imei", "");
        // Cached values also pass through isValidImei, so a cached string of one repeated digit is
        // ignored and the device is queried again.
        if (isValidImei(imei)) {
            return imei;
        }
        try {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            }
            // An invalid read returns an empty string rather than the raw value, and nothing is
            // cached.
            if (!isValidImei(imei)) {
                return "";
            }
            StatisticUtils.putPref(context, "key_http_sdk_imei", imei);
        } catch (Throwable t) {
            // Throwable is caught here, not just Exception; imei then keeps whatever it held
            // before the failure and is returned without validation.
            t.printStackTrace();
        }
        return imei;
    }

    public static String getMacAddress(Context context) {
        String macAddress = null;
        StringBuilder buf = new StringBuilder();
        final StatConfig cfg = StatisticState.config;
        // MAC reporting depends on isEnableReport, unlike the IMSI and IMEI getters.
        if (cfg == null || !cfg.isEnableReport()) {
            if (cfg != null && cfg.getRoutes() != null) {
                return cfg.getRoutes().getMacAddress();
            }
            return "";
        }
        macAddress = StatisticUtils.getPreference(context, "key_statistic_sdk_mac", "");
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        // Below API 23 the address comes from WifiManager and is upper-cased here, then
        // lower-cased again at the end.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiManager wifiMan = null;
            WifiInfo wifiInfo = null;
            try {
                wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiInfo = wifiMan != null ? wifiMan.getConnectionInfo() : null;
                if (wifiInfo == null) {
                    // Returns null, not an empty string, when no Wi-Fi connection info exists, and
                    // nothing is cached.
                    return null;
                }
                macAddress = wifiInfo.getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
                macAddress = "";
            }
            if (!TextUtils.isEmpty(macAddress))
                macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // stays null when the address could not be read
            macAddress = null;
            try {
                // On API 23 and 24 only, the address is read by running cat on the wlan0 sysfs
                // file, and the first line read, trimmed, is used.
                final Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                final InputStreamReader is = new InputStreamReader(process.getInputStream());
                final LineNumberReader ir = new LineNumberReader(is);
                String line = "";
                while (line != null) {
                    line = ir.readLine();
                    if (line != null) {
                        macAddress = line.trim();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, only the interface named wlan0 is used; if it is absent or has a
            // null hardware address, macAddress stays empty.
            macAddress = "";
            try {
                final List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (final NetworkInterface nif : all) {
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                    final byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }
                    for (final byte b : macBytes) {
                        // Each byte becomes two upper-case hex digits and a colon, and negative
                        // bytes print unsigned, so bytes 10 and -1 give "0A:FF:" before the
                        // trailing colon is removed.
                        buf.append(String.format("%02X:", b));
                    }
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    macAddress = buf.toString();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All branches meet here: colons are stripped and letters lower-cased before caching, so
        // 0A:1B:2C:3D:4E:5F becomes 0a1b2c3d4e5f; a null or empty result is returned as is and not
        // cached.
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.replaceAll(":", "").toLowerCase();
            StatisticUtils.putPref(context, "key_statistic_sdk_mac", macAddress);
        }
        return macAddress;
    }

    public static String getOaid(Context context) {
        // A null context returns empty before the config is consulted.
        if (context == null)
            return "";

        String oaid = "";
        final StatConfig cfg = StatisticState.config;
        if (cfg == null || !cfg.isEnableCrash()) {
            if (cfg != null && cfg.getRoutes() != null) {
                oaid = cfg.getRoutes().getOaid();
            }
            return oaid;
        }
        return StatisticUtils.getPreference(context, "key_statistic_sdk_oaid", "");
    }

    /**
     * Rejects null, empty, the literal "null", strings shorter than three characters, and strings
     * of one repeated character. sameCount counts equal neighbours, so for "7777" it reaches 3,
     * which equals the length minus 1.
     */
    public static boolean isValidImei(String imei) {
        if (TextUtils.isEmpty(imei) || "null".equals(imei)) return false;
        if (imei.length() < 3) return false;
        int sameCount = 0;
        for (int i = 0; i < imei.length() - 1; i++) {
            if (imei.charAt(i) == imei.charAt(i + 1)) {
                sameCount++;
            }
        }
        if (sameCount == imei.length() - 1) return false;
        else return true;
    }

    /**
     * Reads only the cached source id; this class never writes that key.
     */
    public static String getSrcQid(Context context) {
        return StatisticUtils.getPreference(context, "key_statistic_srcqid", "");
    }
}
