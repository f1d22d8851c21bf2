/*
 * Holds process-wide static state for the statistics SDK (context, configuration, reporting and
 * init flags, channel id) that StatisticUtils reads, and resolves the device's local id at
 * startup. LocalIdInitTask looks for a cached id, then fetches OAID on Android O and later or IMEI
 * before that, retrying on the LogReporter handler; once an id is found or the attempts run out it
 * marks the id ready and starts launch reporting and log upload.
 */
package app.statistic;

import app.report.LogReporter;
import app.log.upload.LogUploadTask;
import app.stats.StatConfig;
import app.deviceinfo.DeviceIdProvider;
import app.statistic.util.StatisticUtils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 统计内部状态
 */
public class StatisticState {

    /**
     * 程序上下文
     */
    public static Context appContext;

    /**
     * 用户填充的信息
     */
    public static StatConfig config;

    /**
     * 是否允许上报
     */
    public static boolean reportEnabled;

    /**
     * SDK是否初始化完成
     */
    public static boolean initialized;

    /**
     * App渠道号
     */
    public static String appChannelId = "";

    /**
     * localId是否就位
     */
    public static boolean localIdReady;


    /**
     * Returns the value just stored, so a caller can set and test in one expression.
     */
    public static boolean setLocalIdReady(boolean localIdReady) {
        StatisticState.localIdReady = localIdReady;
        return StatisticState.localIdReady;
    }

    /**
     * Each run increments retryCount and posts a fresh task carrying the new count, so a task
     * built with 0 runs at most four times: counts 1 to 3 reschedule after 8 seconds, count 4
     * stops.
     */
    public static class LocalIdInitTask implements Runnable {

        public int retryCount;

        public LocalIdInitTask(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void run() {
            retryCount += 1;
            StatisticUtils.logDebug("第" + retryCount + "次初始化localId");
            String localId = StatisticUtils.getPreference(appContext, "key_statistic_localid", "");
            // Device ids are only fetched when nothing is cached yet; a cached id is ready.
            if (!TextUtils.isEmpty(localId)) {
                setLocalIdReady(true);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    localId = DeviceIdProvider.getOaid(appContext);
                } else {
                    localId = DeviceIdProvider.getImei(appContext);
                }
                if (!TextUtils.isEmpty(localId)) {
                    setLocalIdReady(true);
                    StatisticUtils.putPref(appContext, "key_statistic_localid", localId);
                    StatisticUtils.logDebug("localId初始化成功");
                }
            }

            if (!localIdReady && retryCount <= 3) {
                LogReporter.getInstance().handler.postDelayed(new LocalIdInitTask(retryCount), 8000L);
            } else {
                // Reached on success or after the last attempt, so localIdReady ends true either
                // way and getDeviceInfo then walks its full id fallback chain.
                setLocalIdReady(true);
                StatisticUtils.reportProcessLaunch(); // 上报进程启动
                LogUploadTask uploadTask = new LogUploadTask();
                LogReporter.getInstance().enqueue(uploadTask);
                StatisticUtils.logDebug("localId初始化成功或者已初始化4次");
            }
        }
    }
}
