/*
 * Batches unsent activity-log rows into per-event counts and uploads them through the LogReporter
 * host. A task arriving with delayed false only posts a delayed copy ten seconds later. When that
 * copy is handled, its send reads up to ten rows, marks them status 1, merges duplicates, and
 * uploads one JSON "event" array. The upload callback writes status 0 on error, or status 2 on
 * success, which also deletes the rows. The static scheduled flag is shared by all instances:
 * schedule checks it and send clears it.
 */
package app.log.upload;

import app.report.LogReporter;
import app.report.ReportTask;
import app.report.TaskHost;
import app.statistic.StatisticState;
import app.statistic.util.ResultCallback;

import app.statistic.sdk.model.EventRecord;

import android.os.Handler;
import android.os.Message;

import app.log.dao.ActivityLog;

import com.lorradex.statistics.db.AppLogDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingEventsTask extends ReportTask {

    /**
     * Shared by every instance; while it is true, schedule posts nothing.
     */
    public static boolean scheduled = false;

    /**
     * True only on the copy that schedule posts, so only that copy's send does any work.
     */
    public boolean delayed = false;
    /**
     * Held in a field so the upload callbacks update the same rows that send read.
     */
    public List<ActivityLog> events;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void schedule(Handler handler) {
        // LogReporter calls schedule and then send on each task. The enqueued task posts a copy
        // here and its own send returns at once. The copy skips this branch and does the real
        // send.
        if (!delayed && !scheduled) {
            PendingEventsTask task = new PendingEventsTask();
            task.delayed = true;
            Message msg = handler.obtainMessage(1);
            msg.obj = task;
            // The message code 1 matches getType, so send's removeMessages(1) can drop every
            // pending type-1 message.
            handler.sendMessageDelayed(msg, 10000L);
        }
    }

    @Override
    public void send(TaskHost host) {
        if (delayed && host != null) {
            // Clearing pending type-1 messages means events enqueued within the ten-second wait
            // produce one batch, not one upload each.
            scheduled = false;
            ((LogReporter) host).handler.removeMessages(1);

            // 读取上报数据
            events = AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().getRecentUnsentLogs(10);

            if (events == null || events.isEmpty()) {
                return;
            }

            // Rows stay at status 1 until the upload callback writes 0 or 2.
            updateStatus(events, 1);

            JSONObject postBody = new JSONObject();
            JSONArray array = new JSONArray();
            Map<String, EventRecord> recordMap = new HashMap<>();

            for (ActivityLog log : events) {
                // Rows equal in all four fields collapse into one record. Example: three rows with
                // the same event, sub-event, type and date give one record with eventValue 3.
                String key = log.eventId + ' ' + log.subEventId + ' ' + log.eventType + ' ' + log.date;
                if (recordMap.containsKey(key)) {
                    EventRecord record = recordMap.get(key);
                    record.eventValue++;
                } else {
                    EventRecord record = new EventRecord();
                    record.eventName = log.eventId;
                    record.subEvent = log.subEventId;
                    record.type = log.eventType;
                    record.date = log.date;
                    record.eventValue = 1;
                    recordMap.put(key, record);
                }
            }

            Iterator iterator = recordMap.entrySet().iterator();
            while (iterator.hasNext()) {
                try {
                    // A failure building one record's JSON skips only that record.
                    Map.Entry entry = (Map.Entry) iterator.next();
                    EventRecord record = (EventRecord) entry.getValue();
                    JSONObject recordJson = new JSONObject();
                    recordJson.put("eventName", record.eventName);
                    recordJson.put("eventValue", record.eventValue);
                    recordJson.put("subEvent", record.subEvent);
                    recordJson.put("type", record.type);
                    recordJson.put("date", record.date);
                    array.put(recordJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                postBody.put("event", array);
                String reportInfoStr = postBody.toString();

                // The callbacks read the events field when they fire, not a copy taken now.
                ResultCallback<String> resultCallback = new ResultCallback<String>() {
                    @Override
                    public void onError(final int errorCode, final String errMsg) {
                        updateStatus(events, 0);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        updateStatus(events, 2);
                    }
                };

                ((LogReporter) host).upload(reportInfoStr, resultCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the status to every row in the list and saves them in one update; status 2 also
     * deletes them. A null or empty list does nothing.
     */
    public final void updateStatus(List<ActivityLog> events, int status) {
        if (events != null && !events.isEmpty()) {
            ActivityLog[] logs = new ActivityLog[events.size()];
            for (int i = 0; i < events.size(); i++) {
                ActivityLog log = events.get(i);
                log.status = status;
                logs[i] = log;
            }
            AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().updateLogs(logs);

            if (status == 2) {
                AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().deleteLogs(logs);
            }
        }
    }

}
