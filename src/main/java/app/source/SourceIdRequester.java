/*
 * Requests an attribution source id from the stats server, with up to three attempts per day.
 * requestSourceId guards entry with the static sRequesting flag. It returns early when
 * DeviceIdProvider already has a source id or at least three days have passed since install. It
 * resets the stored attempt count on a new day and posts a RetryTask to LogReporter's handler.
 * Each RetryTask saves its attempt time and count, then sends the request. On an error or empty
 * result it posts the next attempt after ten seconds or one minute. A non-empty result is saved
 * and passed to the configured listener.
 */
package app.source;

import app.report.LogReporter;
import app.statistic.StatisticState;
import app.statistic.util.ApiConfig;
import app.statistic.util.ResultCallback;
import app.statistic.util.SrcQidCallback;
import app.statistic.util.SrcQidResponseType;
import app.statistic.util.StatisticUtils;
import app.stats.StatConfig;

import android.content.Context;
import android.text.TextUtils;

import com.melrivik.sdk.httplibrary.http.HttpClientManager;
import com.melrivik.sdk.httplibrary.http.ReCodeUtils;

import app.deviceinfo.DeviceIdProvider;

import java.util.HashMap;

import org.json.JSONObject;

public class SourceIdRequester {

    /**
     * Shared by all callers. Only a failed third attempt sets it back to false; the early returns
     * and success leave it true.
     */
    public static volatile boolean sRequesting = false;

    /**
     * Returns the value it was given.
     */
    public static boolean setRequesting(boolean sRequesting) {
        SourceIdRequester.sRequesting = sRequesting;
        return sRequesting;
    }

    public static class RetryTask implements Runnable {

        /**
         * Number of attempts already made. run increments it first, so the stored count and log
         * message are 1-based.
         */
        public int retryCount;

        public RetryTask(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void run() {
            // Example: on a new day requestSourceId passes 0, so this run is attempt 1. A failure
            // posts RetryTask(1) after 10 s, which runs as attempt 2. A failure there posts
            // RetryTask(2) after 60 s, which runs as attempt 3. A failure there clears
            // sRequesting.
            retryCount++;
            StatisticUtils.logDebug("第" + retryCount + "次获取归因渠道");
            // Saved before the request, so a later requestSourceId on the same day resumes from
            // this count.
            StatisticUtils.putPref(StatisticState.appContext, "key_statistic_last_request_srcqid_time", System.currentTimeMillis());
            StatisticUtils.putPref(StatisticState.appContext, "key_statistic_request_srcqid_times", retryCount);
            Context context = StatisticState.appContext;
            ResultCallback<String> callback = new ResultCallback<String>() {
                @Override
                public void onError(final int errorCode, final String errMsg) {

                    if (retryCount == 1) {
                        LogReporter.getInstance().handler.postDelayed(new RetryTask(retryCount), 10000L);
                    } else if (retryCount == 2) {
                        LogReporter.getInstance().handler.postDelayed(new RetryTask(retryCount), 60000L);
                    } else {
                        setRequesting(false);
                    }

                    StatisticUtils.logDebug("获取归因渠道失败");
                }

                @Override
                public void onSuccess(String result) {
                    // An empty result counts as a failure and follows the same retry steps as
                    // onError.
                    if (TextUtils.isEmpty(result)) {
                        if (retryCount == 1) {
                            LogReporter.getInstance().handler.postDelayed(new RetryTask(retryCount), 10000L);
                        } else if (retryCount == 2) {
                            LogReporter.getInstance().handler.postDelayed(new RetryTask(retryCount), 60000L);
                        } else {
                            setRequesting(false);
                        }

                        StatisticUtils.logDebug("获取归因渠道失败");
                    } else {
                        // The id is saved under key_statistic_srcqid, and the listener is called
                        // only if both StatConfig and its listener are set.
                        StatisticUtils.putPref(StatisticState.appContext, "key_statistic_srcqid", result);
                        StatConfig config = StatisticState.config;
                        if (null != config && null != config.getListener()) {
                            config.getListener().onResult(result);
                        }
                        StatisticUtils.logDebug("获取归因渠道成功：" + result);
                    }
                }
            };

            String baseServiceUrl = ApiConfig.baseUrl;
            JSONObject params = new JSONObject();
            try {
                JSONObject headJson = new JSONObject(StatisticUtils.getDeviceInfo(context));
                params.put("head", headJson);
                String postString = ReCodeUtils.httpParmsEncode(params.toString());
                // The service parameter is cut from this URL's query, after "service=".
                String serviceUrl = "https://log.stats.example?service=App.Device.QueryGuiyin";

                // 拿到的是路径的参数
                String service = serviceUrl.split("service=")[1];

                // 存储到Map对象
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("service", service);
                paramsMap.put("data", postString);
                HttpClientManager.startPostRequest(context, serviceUrl, paramsMap, new SrcQidCallback(callback), new SrcQidResponseType().getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void requestSourceId() {
        if (StatisticState.initialized) {
            // A quick read without locking, then a second check under the class lock, so only one
            // caller sets the flag.
            if (sRequesting) {
                return;
            }
            synchronized (SourceIdRequester.class) {
                if (sRequesting) {
                    return;
                }
                sRequesting = true;
            }

            // 本地已有标识，或安装已满三天，直接返回
            String srcQid = DeviceIdProvider.getSrcQid(StatisticState.appContext);
            // Returning here leaves sRequesting true, so later calls in the process return at the
            // check above.
            if (!TextUtils.isEmpty(srcQid) || StatisticUtils.getDaysSinceInstall(StatisticState.appContext) >= 3) {
                return;
            }

            long lastRequestTime = StatisticUtils.getPreference(StatisticState.appContext, "key_statistic_last_request_srcqid_time", 0L);
            int retryTimes = StatisticUtils.getPreference(StatisticState.appContext, "key_statistic_request_srcqid_times", 0);
            // On a new day the count restarts at 0 and is saved, giving three fresh attempts.
            if (!StatisticUtils.isSameDay(lastRequestTime)) {
                retryTimes = 0;
                StatisticUtils.putPref(StatisticState.appContext, "key_statistic_request_srcqid_times", retryTimes);
            }

            // Example: two attempts stored today give RetryTask(2), which runs as attempt 3. Three
            // stored attempts post nothing, and the flag stays set.
            if (retryTimes < 3) {
                // The zero delay still moves the network call onto LogReporter's handler thread.
                LogReporter.getInstance().handler.postDelayed(new RetryTask(retryTimes), 0L);
            }
        }
    }
}
