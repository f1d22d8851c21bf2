/*
 * Static helpers for the statistics SDK: typed access to one private SharedPreferences file,
 * collection of a device and app information map, date helpers, and entry points that wrap events
 * in records and hand them to LogReporter. The record-based report methods check
 * StatisticState.reportEnabled first, while reportProcessLaunch and enqueueReport do not; record
 * tasks are posted to the reporter's handler, while upload tasks go through its enqueue.
 * getDeviceInfo caches stable values (build date, resolution, Android ID, local id) in preferences
 * so later calls read them back instead of querying the system again.
 */
package app.statistic.util;

import app.log.upload.PendingEventsTask;
import app.log.upload.ProcessLaunchTask;
import app.report.EventUploadTask;
import app.report.LaunchLogTask;
import app.report.LogReporter;
import app.report.RunLogTask;
import app.deviceinfo.DeviceIdProvider;
import app.statistic.StatisticState;
import app.statistic.sdk.model.EventRecord;
import app.statistic.sdk.model.LaunchRecord;
import app.statistic.sdk.model.RunRecord;

import android.annotation.SuppressLint;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 统计SDK工具类
 */
public class StatisticUtils {

    /**
     * The getter is chosen by the runtime class of defValue, so callers must pass a default of the
     * stored type: a 0L default reads a long, a 0 default reads an int, and a mismatch with the
     * stored type makes SharedPreferences throw ClassCastException. A null default or any other
     * type throws RuntimeException when a context is present; with a null context the default is
     * returned unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreference(Context context, String key, T defValue) {
        SharedPreferences globalSp;
        if (context != null) {
            globalSp = context.getSharedPreferences("key_statistic_sdk_sp_name", Context.MODE_PRIVATE);
        } else {
            globalSp = null;
        }
        if (globalSp != null) {
            if (defValue instanceof String) {
                return (T) globalSp.getString(key, (String) defValue);
            } else if (defValue instanceof Integer) {
                return (T) (Integer) globalSp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Boolean) {
                return (T) (Boolean) globalSp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                return (T) (Float) globalSp.getFloat(key, (Float) defValue);
            } else if (defValue instanceof Long) {
                return (T) (Long) globalSp.getLong(key, (Long) defValue);
            } else {
                throw new RuntimeException("incorrect type!");
            }
        }
        return defValue;
    }

    /**
     * 获取设备与App的信息
     */
    public static Map<String, String> getDeviceInfo(final Context context) {
        // Builds a flat String-to-String map of OS, hardware, ROM, identifier, app, network and
        // config fields; several values are also written to preferences as a side effect, so the
        // first call is the one that pays for the system queries.
        Map<String, String> data = new HashMap<>();

        //系统的操作系统为android
        data.put("os", "Android");
        data.put("osversion", Build.VERSION.RELEASE);
        // RomInfo.sdkVersion is a shared static; it is filled here only while still 0 and then
        // reused.
        if (RomInfo.sdkVersion == 0) {
            RomInfo.sdkVersion = Build.VERSION.SDK_INT;
        }
        data.put("osVersionCode", RomInfo.sdkVersion + "");
        data.put("brand", Build.BRAND);
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("deviceModel", Build.MODEL);
        data.put("incremental", Build.VERSION.INCREMENTAL); // 操作系统编译号

        // 构建日期
        String buildDate = getPreference(context, "key_statistic_sdk_builddate", "");
        // The build timestamp is formatted once in the default time zone and cached; if the cache
        // is empty the formatting is redone on the next call.
        try {
            if (TextUtils.isEmpty(buildDate)) {
                buildDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Build.TIME));
                if (!TextUtils.isEmpty(buildDate)) {
                    putPref(context, "key_statistic_sdk_builddate", buildDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("buildDate", buildDate); // 构建日期
        data.put("hardware", Build.HARDWARE); // 硬件名称

        // 操作系统版本检测
        if (!RomInfo.initialized) {
            // detectRom sets RomInfo.initialized even on failure, so detection runs at most once
            // per process.
            RomInfo.detectRom();
        }
        data.put("romOsName", RomInfo.romOsName);
        if (!RomInfo.initialized) {
            RomInfo.detectRom();
        }
        data.put("romOsVersion", RomInfo.romOsVersion);

        // 分辨率
        String pixels = getPreference(context, "key_statistic_pixels", "");
        if (TextUtils.isEmpty(pixels)) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                display.getRealMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                // Real metrics include the system bars and are stored as width*height, e.g.
                // 1080*2400; a zero dimension is not cached, so the field is sent empty and the
                // next call tries again.
                if (widthPixels > 0 && heightPixels > 0) {
                    pixels = widthPixels + "*" + heightPixels;
                    putPref(context, "key_statistic_pixels", pixels);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.put("resolution", pixels); // 分辨率初始化逻辑

        // 初始化localId
        // 优先级：缓存 -> oaid -> imei -> androidId -> mac -> 本地保存的uid -> UUID
        String localId = "";
        // localId就位之后才逐级取值，否则为空
        if (StatisticState.localIdReady) {
            // Each later step runs only if the previous one gave an empty string; whichever source
            // wins is written back to key_statistic_localid, so later calls stop at this cached
            // value.
            localId = getPreference(context, "key_statistic_localid", "");

            // localID逐级取值
            if (TextUtils.isEmpty(localId)) {
                localId = DeviceIdProvider.getOaid(context); // OAID
            }
            if (TextUtils.isEmpty(localId)) {
                localId = DeviceIdProvider.getImei(context); // IMEI
            }
            if (TextUtils.isEmpty(localId)) {
                localId = getAndroidId(context); // AndroidId
            }
            if (TextUtils.isEmpty(localId)) {
                localId = DeviceIdProvider.getMacAddress(context); // Mac地址
            }
            if (TextUtils.isEmpty(localId)) {
                localId = getPreference(context, "key_device_uid", "");
                if (TextUtils.isEmpty(localId)) {
                    // Last resort: "sdk" followed by the 32 hex digits of a random UUID with
                    // dashes removed, 35 characters in total, persisted in key_device_uid so the
                    // same value is reused on later calls.
                    localId = "sdk" + UUID.randomUUID().toString().replace("-", "");
                    putPref(context, "key_device_uid", localId);
                }
            }
            putPref(context, "key_statistic_localid", localId);
        }

        data.put("localId", localId); // 设备唯一标识
        // These raw identifiers are queried on every call, regardless of localIdReady and of which
        // source supplied localId.
        data.put("oaid", DeviceIdProvider.getOaid(context));
        data.put("imei", DeviceIdProvider.getImei(context));
        data.put("mac", DeviceIdProvider.getMacAddress(context));
        data.put("androidId", getAndroidId(context));
        data.put("imsi", DeviceIdProvider.getImsi(context)); // IMSI获取

        // 电量
        int battery = 0;
        if (context != null) {
            try {
                BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                if (manager != null) {
                    // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage; 0 is
                    // reported when the service or the property is unavailable.
                    battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.put("battery", String.valueOf(battery)); // 当前电量

        // 设备Root状态
        int root = 0;
        try {
            // Root is inferred only from an su binary existing at one of these two paths; 1 means
            // found, 0 otherwise.
            if (new File("/system/bin/su").exists() ||
                    new File("/system/xbin/su").exists()) {
                root = 1;
            }
        } catch (Throwable t) {
            //ignore
        }
        data.put("deviceRoot", String.valueOf(root));

        // 开机时长
        data.put("totalTime", SystemClock.elapsedRealtime() + "");

        // 包名
        String packageName = context == null ? "" : context.getPackageName();
        data.put("packageName", packageName);

        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        String appver = null;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
            appver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // appver stays null when the package lookup fails, and that null is put in the map.
        data.put("appver", appver); // versionName

        // 版本号
        int versionCode = 0;
        PackageManager packageManager2 = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager2.getPackageInfo(context.getPackageName(), 0);
            // Reads the int versionCode field; on any failure 0 is sent.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("appVersionCode", versionCode + ""); // 软件版本号
        data.put("sdkVersion", "1.0.0"); // SDK版本号
        // -1 means the install day could not be computed.
        data.put("localDay", String.valueOf(getDaysSinceInstall(context))); // 安装天数
        // The count written by InstallTimeRecorder; 0 until an update has been detected.
        data.put("updateTimes", String.valueOf(getPreference(context, "key_statistic_app_update_times", 0))); // 升级次数

        // 识别网络类型
        int netWorkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Codes first: 0 not connected, 100 Wi-Fi, 2, 3 or 4 by cellular generation, 1 any
            // other cellular subtype, 999 any other transport; below, only 2, 3, 4 and 100 get a
            // name, and every other code, including 0, becomes "unknown".
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // 判断是否是WIFI连接方式
                int connectionType = activeNetworkInfo.getType();
                if (connectionType == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = 100; // WIFI
                } else if (connectionType == ConnectivityManager.TYPE_MOBILE) {
                    // 取TM的网络连接方式
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Any subtype not listed, such as NR or NETWORK_TYPE_UNKNOWN, falls to the
                    // default and is coded 1.
                    int networkType = tm.getNetworkType();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            netWorkType = 2; // 2G移动网络
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            netWorkType = 3; // 3G移动网络
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netWorkType = 4; // 4G移动网络
                            break;
                        // Unavailable
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                            netWorkType = 1;
                            break;
                    }
                } else {
                    // Network type is current unknown
                    netWorkType = 999;
                }
            } else {
                // NetWork is not connected
                netWorkType = 0;
            }
        } catch (Exception e) {
            // An exception, for example from a missing permission, leaves the code at 0 and the
            // name "unknown".
            e.printStackTrace();
        }
        String netWorkTypeStr = "unknown";
        if (netWorkType == 2) {
            netWorkTypeStr = "2g";
        } else if (netWorkType == 3) {
            netWorkTypeStr = "3g";
        } else if (netWorkType == 4) {
            netWorkTypeStr = "4g";
        } else if (netWorkType == 100) {
            netWorkTypeStr = "wifi";
        }
        data.put("netWorkType", netWorkTypeStr); // 网络类型

        // 商店渠道号
        data.put("srcqid", DeviceIdProvider.getSrcQid(context));

        // 壁纸
        int wp = 0;
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
            // wp is 1 only when a live wallpaper is set and it belongs to this app's package; a
            // static wallpaper gives null info and 0.
            if (wallpaperInfo != null && context.getPackageName().equals(wallpaperInfo.getPackageName())) {
                wp = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("wp", String.valueOf(wp)); // 壁纸

        // 应用目标编译版本
        int targetVersion = -1;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            targetVersion = appInfo.targetSdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("target_version", String.valueOf(targetVersion));

        // 添加App渠道号
        data.put("appcqid", StatisticState.appChannelId);

        // Config fields are added only when config is set, and coordinates only when routes is
        // non-null; otherwise these keys are absent from the map.
        if (StatisticState.config != null) {
            data.put("apptypeid", StatisticState.config.getAppId()); // AppId
            if (StatisticState.config.getRoutes() != null) {
                data.put("lon", StatisticState.config.getRoutes().getLongitude());
                data.put("lat", StatisticState.config.getRoutes().getLatitude());
            }
        }
        return data;
    }

    /**
     * Stages one typed value on a new editor without saving it; the type comes from the value's
     * runtime class, and null or an unsupported type throws RuntimeException. Returns null when
     * context is null.
     */
    public static SharedPreferences.Editor getPrefEditor(Context context, String key, Object value) {
        SharedPreferences globalSp;
        if (context != null) {
            globalSp = context.getSharedPreferences("key_statistic_sdk_sp_name", Context.MODE_PRIVATE);
        } else {
            globalSp = null;
        }
        if (globalSp != null) {
            SharedPreferences.Editor editor = globalSp.edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                throw new RuntimeException("incorrect type!");
            }
            return editor;
        }
        return null;
    }

    // 上报进程启动事件
    public static void reportProcessLaunch() {
        // The default 0L maps to a day near the epoch, never today, so a launch with no saved time
        // is reported; this method does not write the time back itself.
        Long lastReportTime = StatisticUtils.getPreference(StatisticState.appContext, "key_statistic_last_process_launch_time", 0L);
        boolean isSameDay = StatisticUtils.isSameDay(lastReportTime);
        if (isSameDay) {   // 相同的一天，只上报一次
            return;
        }
        // 创建日志
        ProcessLaunchTask task = new ProcessLaunchTask();
        LogReporter.getInstance().enqueue(task);
    }

    /**
     * 上报启动类事件
     */
    public static void reportLaunchEvent(long stamp, int type) {
        // Dropped silently when reporting is disabled; the record is posted to the reporter's
        // handler rather than queued through enqueue.
        if (!StatisticState.reportEnabled) return;
        LaunchRecord record = new LaunchRecord();
        record.stamp = stamp;
        record.type = type;
        LaunchLogTask task = new LaunchLogTask(record);
        LogReporter.getInstance().handler.post(task);
    }

    /**
     * 上报一个带三个字段的日志
     */
    public static void reportRunEvent(long stamp, long duration, int type) {
        // Same gating and handler path as reportLaunchEvent, with a duration field added.
        if (!StatisticState.reportEnabled) return;
        RunRecord record = new RunRecord();
        record.stamp = stamp;
        record.duration = duration;
        record.type = type;
        RunLogTask task = new RunLogTask(record);
        LogReporter.getInstance().handler.post(task);
    }

    /**
     * 上报一种字符串日志
     *
     * @param uploadDirectly 是否立即上报
     */
    public static void reportStringEvent(String event, String subEvent, String type, boolean uploadDirectly) {
        if (!StatisticState.reportEnabled) return;
        // An empty event name is ignored; the date is stamped here as yyyy-MM-dd in the default
        // time zone, so an event carries the local day it was raised, not the day it is uploaded.
        if (!TextUtils.isEmpty(event)) {
            EventRecord record = new EventRecord();
            record.eventName = event;
            record.subEvent = subEvent;
            record.type = type;
            record.date = formatDate(System.currentTimeMillis());
            EventUploadTask runnable = new EventUploadTask(record, uploadDirectly);
            LogReporter.getInstance().handler.post(runnable);
        }
    }

    /**
     * 上报埋点日志，即使立即上报，也扔到线程中执行
     */
    public static void enqueueReport(boolean directly) {

        PendingEventsTask task = new PendingEventsTask();
        // The directly argument is stored in the task's delayed field unchanged; no reportEnabled
        // check is made here.
        task.delayed = directly;
        LogReporter.getInstance().enqueue(task);
        StatisticUtils.logDebug("将埋点日志插入上报队列");
    }

    /**
     * 检测字符串是否有效
     */
    public static boolean isValidString(String value) {
        // Rejects empty strings, the literal "null", and any string made of one repeated
        // character, because sameCount counts equal adjacent pairs: "aaa" has 2 of 2 pairs equal
        // and fails, "aab" has 1 of 2 and passes. A one-character string has 0 of 0 pairs and also
        // fails.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return false;
        }

        int sameCount = 0;
        for (int i = 0; i < value.length() - 1; i++) {
            if (value.charAt(i) == value.charAt(i + 1)) {
                sameCount += 1;
            }
        }
        if (sameCount == value.length() - 1) {
            return false;
        }
        return true;
    }

    /**
     * 打印调试日志
     */
    public static void logDebug(String message) {
        // Logging is on when config is null; otherwise config.isEnableBackground() decides. Empty
        // messages are never logged.
        boolean enableBackground = true;
        if (StatisticState.config != null) {
            enableBackground = StatisticState.config.isEnableBackground();
        }
        if (enableBackground && !TextUtils.isEmpty(message)) {
            Log.d("StatisticSDK", message);
        }
    }

    /**
     * 获取应用活跃天数
     */
    public static int getDaysSinceInstall(Context context) {
        // 计算活跃天数，用今天0点的时间戳减第一次安装app的0点的时间戳 / 24h
        long ts = -1;
        try {
            // Prefers the install time saved by InstallTimeRecorder and falls back to PackageInfo
            // when none is stored.
            long firstInstallTime = getPreference(context, "key_statistic_first_install_time", 0L);
            if (firstInstallTime <= 0) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
            }
            long today = System.currentTimeMillis();
            long zeroOfFirstInstallTime = getDayStartMillis(firstInstallTime); // 第一次安装时间的零时分秒
            long zeroOfToday = getDayStartMillis(today); // 今天的零时分秒
            // Subtracting local midnights counts calendar days, not elapsed 24-hour spans:
            // installed at 23:00 and checked at 01:00 two calendar days later gives 2, although
            // only about 26 hours passed.
            ts = zeroOfToday - zeroOfFirstInstallTime;
            ts = (int) (ts / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failure leaves -1, and a negative difference, such as an install time later than
        // today, is also clamped to -1.
        if (ts < 0) {
            ts = -1;
        }
        return (int) ts;
    }

    // 将时间戳转换为格式化日期
    public static String formatDate(long timestamp) {
        // Returns an empty string if formatting fails; getDayStartMillis then fails to parse it
        // and keeps its input.
        String dateStr = "";
        try {
            Date date = new Date(timestamp);
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    // 将时间戳转换为0点0分0秒的时间戳
    public static long getDayStartMillis(long timestamp) {
        // Formats to yyyy-MM-dd and parses back in the same default time zone, which truncates to
        // local midnight: a timestamp at 15:30 local time becomes 00:00 of that day. On failure
        // the input timestamp is returned unchanged.
        long result = timestamp;
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());
            Date date = sdf.parse(formatDate(timestamp));
            result = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取AndroidID
     */
    public static String getAndroidId(Context context) {
        // Cached under its own key; an empty value or the literal "null" counts as missing and
        // triggers a fresh Settings.Secure read, which is cached only when usable. The result can
        // still be empty or null when no usable id is available.
        String androidId = StatisticUtils.getPreference(context, "key_http_sdk_android_id", "");
        if (TextUtils.isEmpty(androidId) || "null".equals(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(androidId) && !"null".equals(androidId)) {
                putPref(context, "key_http_sdk_android_id", androidId);
            }
        }
        return androidId;
    }

    /**
     * 判断是否是当天上报
     */
    public static boolean isSameDay(long lastTimeStamp) {
        try {
            // Compares yyyy-MM-dd strings in the default time zone, so two timestamps on the same
            // local calendar day match; any exception yields false, which callers treat as a new
            // day.
            SimpleDateFormat DF = new SimpleDateFormat("yyyy-MM-dd");
            String thisDate = DF.format(new Date());

            if (thisDate.equals(DF.format(new Date(lastTimeStamp)))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean putPref(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefEditor(context, key, value);
        if (editor != null) {
            // commit writes synchronously and returns whether it succeeded; a null context gives
            // false without writing anything.
            return editor.commit();
        }
        return false;
    }
}
