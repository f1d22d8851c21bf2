/*
 * Saves a launch record as a status-0 launch-log row. It then enqueues a PendingLaunchTask on
 * LogReporter, which builds and uploads the batch on the handler thread.
 */
package app.report;

import app.log.dao.LaunchLog;
import app.log.upload.PendingLaunchTask;
import app.statistic.StatisticState;
import app.statistic.util.StatisticUtils;

import app.statistic.sdk.model.LaunchRecord;

import com.lorradex.statistics.db.AppLogDatabase;

public final class LaunchLogTask implements Runnable {

    public final LaunchRecord record;

    public LaunchLogTask(LaunchRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        // A null record saves nothing, but a task is still enqueued, so rows saved earlier can
        // still be uploaded.
        if (record != null) {
            LaunchLog log = new LaunchLog();
            log.timestamp = record.stamp;
            log.type = record.type;
            log.status = 0;
            AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().insertLaunchLogs(log);
        }

        PendingLaunchTask task = new PendingLaunchTask();
        LogReporter.getInstance().enqueue(task);
        StatisticUtils.logDebug("将launch日志插入上报队列");
    }
}
