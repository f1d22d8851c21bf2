/*
 * Starts the statistics SDK in two stages. preInit stores the application context and config in
 * StatisticState, fixes the channel id in preferences, turns reportEnabled on and registers an
 * ActivityLifecycleTracker. init acts only after a successful preInit and skips itself once
 * initialized is set. It works out whether the local id is ready, may start an OAID lookup, and
 * posts install-time and local-id tasks to the LogReporter handler. It then queues an upload task,
 * requests a source id and registers a receiver for unlock and connectivity broadcasts.
 * reportEvent and reportFlaggedEvent forward to StatisticUtils.reportStringEvent with the flag set
 * to false or true.
 */
package app.stats;

import app.deviceinfo.DeviceIdProvider;
import app.statistic.InstallTimeRecorder;
import app.statistic.StatisticState;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ScreenStateReceiver;
import app.oaid.OaidListener;
import app.report.LogReporter;
import app.log.upload.LogUploadTask;
import app.source.SourceIdRequester;
import app.statistic.util.StatisticUtils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;

public class StatSdk {

    /**
     * SDK初始化
     */
    public static void init() {
        // 只有在采集开关开启的时候，才需要进行初始化其他工作
        if (StatisticState.reportEnabled) {
            // 判断是否首次初始化
            if (!StatisticState.initialized) {
                // The first-init preference is read with a default of true and then written as
                // false, so localIdReady is the negation of the stored flag: false when the flag
                // is absent or true.
                StatisticState.localIdReady = !StatisticUtils.getPreference(StatisticState.appContext,
                        "key_statistic_first_init", true);
                StatisticUtils.putPref(StatisticState.appContext, "key_statistic_first_init",
                        false);

                Context context = StatisticState.appContext;
                // A null context or config skips only the OAID lookup; the remaining init steps
                // still run.
                if (context != null && StatisticState.config != null && StatisticState.config.isEnableCrash()) {

                    // ---------------------------------尝试获取OAID-----------------------------------
                    if (TextUtils.isEmpty(DeviceIdProvider.getOaid(context))) {
                        // The identifier SDK is started only on API 26 (Android O) and later, and
                        // only when no OAID is stored yet; OaidListener is handed to it to receive
                        // the result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                // Any exception is printed and swallowed, so the remaining init
                                // steps still run.
                                MdidSdkHelper.InitSdk(context, true, new OaidListener(context));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                //启动任务获取install_time
                if (StatisticState.appContext != null) {
                    // Posted to the LogReporter handler rather than run inline, so it executes on
                    // that handler's thread.
                    LogReporter.getInstance().handler.post(new InstallTimeRecorder(StatisticState.appContext));
                }

                // 如果LocalID还没准备好，则启动任务获取
                if (!StatisticState.localIdReady) {
                    // Queued only when the local id is not ready, with a zero delay, so it runs as
                    // soon as the handler reaches it.
                    LogReporter.getInstance().handler.postDelayed(new StatisticState.LocalIdInitTask(0), 0L);
                }

                // 标记SDK初始化结束
                StatisticState.initialized = true;

                //启动上报进程
                StatisticUtils.reportProcessLaunch();

                //启动上传任务
                LogReporter.getInstance().enqueue(new LogUploadTask());


                SourceIdRequester.requestSourceId();
                StatisticUtils.logDebug("SDK初始化触发获取归因渠道");
                // 添加解锁及网络变化广播接收
                IntentFilter screenIntentFilter = new IntentFilter();
                // The receiver gets the custom unlock action, the system USER_PRESENT unlock and
                // connectivity changes; it is registered on the application context and not
                // unregistered in this class.
                screenIntentFilter.addAction("com.lorradex.statictics.lifecyle.USER_PRESENT");
                screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
                screenIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
                StatisticState.appContext.registerReceiver(screenStateReceiver, screenIntentFilter);

                StatisticUtils.logDebug("SDK初始化完成");

            }
        }

    }

    /***
     * 注册当前应用信息，以及SDK相关信息
     *
     * @param app 应用的 Application 实例
     */
    public static void preInit(Application app, StatConfig configs) {

        // 检查要上报的字段
        if (app == null || StatisticState.reportEnabled) {
            // Returns when app is null or preInit already succeeded, so a second call changes
            // nothing, not even the lifecycle registration.
            return;
        }
        // A null config or empty app id leaves state untouched and reportEnabled false, so init
        // does nothing, though the lifecycle tracker below is still registered.
        if (configs == null || TextUtils.isEmpty(configs.getAppId())) {
            //初始化失败
        } else {

            StatisticState.appContext = app.getApplicationContext();
            StatisticState.config = configs;

            // 初始化渠道码
            StatisticState.appChannelId = StatisticUtils.getPreference(StatisticState.appContext, "key_statistic_app_qid",
                    "");
            // A stored channel id wins; only an empty value or the literal text null is replaced
            // by the config channel and saved, so a later change to the config channel is ignored
            // once one is stored.
            if (TextUtils.isEmpty(StatisticState.appChannelId) || "null".equals(StatisticState.appChannelId)) {
                StatisticState.appChannelId = StatisticState.config.getChannel();
                StatisticUtils.putPref(StatisticState.appContext, "key_statistic_app_qid", StatisticState.appChannelId);
            }

            // Set after the context and config are stored, because init checks this flag before
            // using them.
            StatisticState.reportEnabled = true;
            StatisticUtils.logDebug("SDK预初始化成功");
        }

        // 注册活动页面的生命周期监听器，监听用户在应用内的路径活动监听器
        if (ActivityLifecycleTracker.me == null) {
            // The null check is repeated inside the lock on ActivityLifecycleTracker.class; the
            // new tracker is both stored in me and registered for activity callbacks.
            synchronized (ActivityLifecycleTracker.class) {
                if (ActivityLifecycleTracker.me == null) {
                    app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.me = new ActivityLifecycleTracker());
                }
            }
        }
    }

    /**
     * 事件上报
     * @param eventId   事件EventID
     * @param subEventId    事件子ID
     * @param eventValue    自定义事件动作字段
     */
    public static void reportEvent(String eventId,String subEventId,String eventValue){
        // Passes false as the last argument; reportFlaggedEvent is identical except that it passes
        // true.
        StatisticUtils.reportStringEvent(eventId,subEventId,eventValue,false);
    }

    /**
     * 事件上报
     * @param eventId   事件EventID
     * @param subEventId    事件子ID
     * @param eventValue    自定义事件动作字段
     */
    public static void reportFlaggedEvent(String eventId,String subEventId,String eventValue){
        StatisticUtils.reportStringEvent(eventId,subEventId,eventValue,true);
    }
}
