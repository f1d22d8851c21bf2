/*
 * Sends a process-launch upload with the empty JSON body "{}". It skips when
 * StatisticUtils.isSameDay reports that the stored last-success time falls on the current day. The
 * static started flag blocks overlapping sends. The callbacks clear the flag, and only success
 * stores the current time.
 */
package app.log.upload;

import app.report.LogReporter;
import app.report.ReportTask;
import app.report.TaskHost;
import app.statistic.StatisticState;
import app.statistic.util.ResultCallback;
import app.statistic.util.StatisticUtils;

import android.os.Handler;

public class ProcessLaunchTask extends ReportTask {

    /**
     * Volatile, so a value written on one thread is seen by the others.
     */
    public static volatile boolean started;

    /**
     * Returns the value it was given.
     */
    public static boolean setStarted(boolean started) {
        ProcessLaunchTask.started = started;
        return started;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Empty, because this task needs no preparation before send.
     */
    @Override
    public void schedule(Handler handler) {
    }

    @Override
    public void send(TaskHost host) {

        if (started) {
            return;
        }
        // Set before the checks below. Only the upload callbacks set it back to false, so an early
        // return leaves it true.
        started = true;

        long lastProcessTime = StatisticUtils.getPreference(StatisticState.appContext, "key_statistic_last_process_launch_time", 0L);
        if (StatisticUtils.isSameDay(lastProcessTime)) {
            return;
        }

        if (host != null) {
            ResultCallback<String> callback = new ResultCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    StatisticUtils.logDebug("进程启动日志上报成功");
                    StatisticUtils.putPref(StatisticState.appContext, "key_statistic_last_process_launch_time", System.currentTimeMillis());
                    setStarted(false);
                }

                @Override
                public void onError(final int errorCode, final String errMsg) {
                    StatisticUtils.logDebug("进程启动日志上报失败");
                    setStarted(false);
                }
            };

            ((LogReporter) host).upload("{}", callback);
        }
    }

}
