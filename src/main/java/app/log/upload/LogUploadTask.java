/*
 * Collects pending analytics rows of three kinds (activity events, launches and online runs) from
 * the local database, packs them into one JSON payload and uploads it. Each row's report status is
 * tracked so rows survive a failed upload and are removed after a successful one. schedule first
 * returns rows left in flight by an earlier attempt to pending, then claims a batch of each kind,
 * marks it in flight and builds the payload. The batches stay in the three list fields, so send
 * must follow schedule on the same instance: its callback marks exactly those rows done and
 * deleted, or pending again.
 */
package app.log.upload;

import app.report.ReportTask;
import app.report.TaskHost;
import app.report.LogReporter;

import app.statistic.StatisticState;
import app.statistic.sdk.model.EventRecord;
import app.statistic.util.ResultCallback;

import android.os.Handler;
import android.text.TextUtils;

import com.lorradex.statistics.db.AppLogDatabase;

import app.log.dao.ActivityLog;
import app.log.dao.LaunchLog;
import app.log.dao.OnlineLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志上传
 */
public class LogUploadTask extends ReportTask {

    /**
     * Batch claimed by the latest schedule call; send's callbacks mark these same objects, so the
     * list must not be replaced between the two calls.
     */
    public List<ActivityLog> events;
    public List<LaunchLog> sessions;
    public List<OnlineLog> runs;
    /**
     * JSON built by schedule; it stays null when no kind had rows, which makes send do nothing.
     */
    public String payload;

    @Override
    public void schedule(Handler handler) {

        // Rows the DAO returns here are reset to status 0 before a new batch is read, so rows
        // stuck after an upload whose result never came back can be claimed again.
        List<ActivityLog> allEvents = AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().getSentLogs();
        if (allEvents != null && !allEvents.isEmpty()) {
            markEvents(allEvents, 0);
        }
        List<LaunchLog> allSessions = AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().findStatusOneLaunchLogs();
        if (allSessions != null && !allSessions.isEmpty()) {
            markSessions(allSessions, 0);
        }
        List<OnlineLog> allRuns = AppLogDatabase.getInstance(StatisticState.appContext).onlineLogDao().getSentLogs();
        if (allRuns != null && !allRuns.isEmpty()) {
            markRuns(allRuns, 0);
        }

        // Asks the DAO for unsent rows with a limit argument of 10; launches and runs use the same
        // value.
        events = AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().getRecentUnsentLogs(10);
        JSONArray jsonArray = null;
        if (events != null && !events.isEmpty()) {
            jsonArray = new JSONArray();

            Map<String, EventRecord> recordMap = new HashMap<>();
            for (ActivityLog event : events) {
                // Rows that share event id, sub-event, type and date collapse into one record
                // whose eventValue counts them; three rows alike in all four fields become one
                // JSON entry with eventValue 3.
                String key = event.eventId + " " + event.subEventId + " " + event.eventType + " " + event.date;
                EventRecord eventRecord;
                if (recordMap.containsKey(key)) {
                    eventRecord = recordMap.get(key);
                    eventRecord.eventValue++;
                } else {
                    eventRecord = new EventRecord();
                    eventRecord.eventName = event.eventId;
                    eventRecord.subEvent = event.subEventId;
                    eventRecord.type = event.eventType;
                    eventRecord.date = event.date;
                    eventRecord.eventValue = 1;
                    recordMap.put(key, eventRecord);
                }
            }

            // HashMap iteration order is unspecified, so the order of entries in the event array
            // is not stable between runs.
            for (Map.Entry<String, EventRecord> entry : recordMap.entrySet()) {

                // A failure while building one record skips only that record; the others are still
                // added.
                try {
                    EventRecord eventRecord = entry.getValue();
                    JSONObject obj = new JSONObject();
                    obj.put("eventName", eventRecord.eventName);
                    obj.put("eventValue", eventRecord.eventValue);
                    obj.put("subEvent", eventRecord.subEvent);
                    obj.put("type", eventRecord.type);
                    obj.put("date", eventRecord.date);
                    jsonArray.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every fetched row is marked 1, including rows merged into another record's count, so
            // the whole batch counts as in flight.
            markEvents(events, 1);
        }

        sessions = AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().findRecentStatusZeroLaunchLogs(10);

        JSONObject launchJson = null;
        if (sessions != null && !sessions.isEmpty()) {
            launchJson = new JSONObject();
            JSONArray app = null;
            JSONArray out = null;

            // Type 0 rows go to the "app" array and type 1 rows to "out"; rows of any other type
            // appear in neither array but are still marked with the batch. Null entries are
            // skipped here.
            for (LaunchLog session : sessions) {
                if (session != null) {
                    if (session.type == 0) {
                        if (app == null) {
                            app = new JSONArray();
                        }
                        JSONObject obj = new JSONObject();


                        try {
                            obj.put("stamp", session.timestamp);


                            app.put(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (session.type == 1) {
                        if (out == null) {
                            out = new JSONArray();
                        }

                        JSONObject obj = new JSONObject();

                        try {
                            obj.put("stamp", session.timestamp);

                            out.put(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            // Each key is added only when its array was created; if no session had type 0 or 1,
            // launchJson stays an empty object yet still counts as content for the payload.
            try {
                if (app != null) {
                    launchJson.put("app", app);
                }

                if (out != null) {
                    launchJson.put("out", out);
                }

                // Marking sits inside the try, so if a put throws, the sessions keep their
                // previous status.
                markSessions(sessions, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        runs = AppLogDatabase.getInstance(StatisticState.appContext).onlineLogDao().getRecentUnsentLogs(10);

        JSONObject runJson = null;
        if (runs != null && !runs.isEmpty()) {
            runJson = new JSONObject();
            JSONArray app = null;
            JSONArray out = null;

            // Same split as launches, but each entry also carries the run's duration.
            for (OnlineLog run : runs) {
                if (run != null) {
                    if (run.type == 0) {
                        if (app == null) {
                            app = new JSONArray();
                        }
                        JSONObject obj = new JSONObject();


                        try {
                            obj.put("stamp", run.timestamp);
                            obj.put("duration", run.duration);

                            app.put(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (run.type == 1) {
                        if (out == null) {
                            out = new JSONArray();
                        }

                        JSONObject obj = new JSONObject();

                        try {
                            obj.put("stamp", run.timestamp);
                            obj.put("duration", run.duration);

                            out.put(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            try {
                if (app != null) {
                    runJson.put("app", app);
                }

                if (out != null) {
                    runJson.put("out", out);
                }

                markRuns(runs, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A payload is built only when at least one log type had rows; otherwise it is cleared,
        // so send uploads nothing.
        payload = null;
        if (jsonArray != null || launchJson != null || runJson != null) {
            JSONObject object = new JSONObject();

            try {
                // Android's org.json removes a key when put is given null, so a kind with no rows
                // is left out of the payload rather than sent as a null value.
                object.put("launch", launchJson);
                object.put("run", runJson);
                object.put("event", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

            payload = object.toString();
        }


    }

    // Report status: 0 pending, 1 uploading, 2 uploaded (the records are then deleted)
    public final void markEvents(List<ActivityLog> events, int reportStatus) {
        // A null or empty list does nothing, which lets send call all three markers even when a
        // kind had no batch.
        if (events != null && !events.isEmpty()) {
            ActivityLog[] array = new ActivityLog[events.size()];
            for (int i = 0; i < events.size(); i++) {
                ActivityLog event = events.get(i);
                // The status is written onto the objects held in the list, so the fields reflect
                // the latest status; the update then persists them, and status 2 also deletes the
                // same rows.
                event.status = reportStatus;
                array[i] = event;
            }
            AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().updateLogs(array);
            if (reportStatus == 2) {
                AppLogDatabase.getInstance(StatisticState.appContext).activityLogDao().deleteLogs(array);
            }
        }
    }

    public final void markSessions(List<LaunchLog> sessions, int reportStatus) {
        if (sessions != null && !sessions.isEmpty()) {
            LaunchLog[] array = new LaunchLog[sessions.size()];
            for (int i = 0; i < sessions.size(); i++) {
                LaunchLog session = sessions.get(i);
                session.status = reportStatus;
                array[i] = session;
            }
            AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().updateLaunchLogs(array);
            if (reportStatus == 2) {
                AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().deleteLaunchLogs(array);
            }
        }
    }

    public final void markRuns(List<OnlineLog> runs, int reportStatus) {
        if (runs != null && !runs.isEmpty()) {
            OnlineLog[] array = new OnlineLog[runs.size()];
            for (int i = 0; i < runs.size(); i++) {
                OnlineLog run = runs.get(i);
                run.status = reportStatus;
                array[i] = run;
            }
            AppLogDatabase.getInstance(StatisticState.appContext).onlineLogDao().updateLogs(array);
            if (reportStatus == 2) {
                AppLogDatabase.getInstance(StatisticState.appContext).onlineLogDao().deleteLogs(array);
            }
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void send(TaskHost taskHost) {
        // Skipped when schedule built no payload; the host must be a LogReporter, otherwise the
        // cast throws ClassCastException.
        if (taskHost != null && !TextUtils.isEmpty(payload)) {
            ((LogReporter) taskHost).upload(payload, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Success moves every claimed row to status 2, which updates and then deletes
                    // it from its table.
                    markEvents(events, 2);
                    markSessions(sessions, 2);
                    markRuns(runs, 2);

                }

                @Override
                public void onError(int code, String msg) {
                    // On error the rows return to 0, so the next schedule call can claim and send
                    // them again.
                    markEvents(events, 0);
                    markSessions(sessions, 0);
                    markRuns(runs, 0);
                }
            });
        }
    }
}
