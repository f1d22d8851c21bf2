/*
 * Stores one event record as a status-0 activity-log row. It then calls
 * StatisticUtils.enqueueReport with true when flush is set or ten or more unsent rows exist, and
 * false otherwise. Counts are not stored here; they are rebuilt from rows at upload time.
 */
package app.report;

import app.statistic.StatisticState;
import app.statistic.util.StatisticUtils;

import app.statistic.sdk.model.EventRecord;

import app.log.dao.ActivityLog;

import com.lorradex.statistics.db.AppLogDatabase;

public final class EventUploadTask implements Runnable {

    public final EventRecord record;
    public final boolean flush;

    public EventUploadTask(EventRecord record, boolean flush) {
        this.record = record;
        this.flush = flush;
    }

    @Override
    public void run() {
        ActivityLog log = new ActivityLog();
        log.eventId = record.eventName;
        log.subEventId = record.subEvent;
        log.date = record.date;
        log.eventType = record.type;
        log.status = 0;
        AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().insertLogs(log);

        // Example: nine unsent rows plus the one just inserted make ten, so this passes true even
        // without flush.
        if (flush || AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().countUnsentLogs() >= 10) {
            StatisticUtils.enqueueReport(true);
        } else {
            StatisticUtils.enqueueReport(false);
        }
    }
}
