/*
 * Saves a run record as a status-0 online-log row. It then enqueues a PendingRunTask on
 * LogReporter so the batch is built and uploaded on the handler thread.
 */
package app.report;

import app.log.dao.OnlineLog;
import app.log.upload.PendingRunTask;
import app.statistic.StatisticState;
import app.statistic.util.StatisticUtils;

import app.statistic.sdk.model.RunRecord;

import com.lorradex.statistics.db.AppLogDatabase;

public final class RunLogTask implements Runnable {

    public final RunRecord record;

    public RunLogTask(RunRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        // With a null record nothing is saved, but the task is still enqueued for rows saved
        // earlier.
        if (record != null) {
            OnlineLog log = new OnlineLog();
            log.timestamp = record.stamp;
            log.duration = record.duration;
            log.type = record.type;
            log.status = 0;
            AppLogDatabase.getInstance(StatisticState.appContext).onlineLogDao().insertLogs(log);
        }

        PendingRunTask task = new PendingRunTask();
        LogReporter.getInstance().enqueue(task);
        StatisticUtils.logDebug("将运行日志插入上报队列");
    }
}
