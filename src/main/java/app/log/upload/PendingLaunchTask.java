/*
 * Uploads launch-log rows in batches through the LogReporter host and tracks each row's status.
 * schedule runs before send on the handler thread. It reads up to ten rows, groups their
 * timestamps under "launch" by type, stores the string in json and marks the rows status 1. send
 * uploads json when it is non-empty. The callback then sets status 0 on error, or 2 on success,
 * which also deletes the rows.
 */
package app.log.upload;

import app.report.LogReporter;
import app.report.ReportTask;
import app.report.TaskHost;
import app.statistic.StatisticState;
import app.statistic.util.ResultCallback;

import android.os.Handler;
import android.text.TextUtils;

import app.log.dao.LaunchLog;

import com.lorradex.statistics.db.AppLogDatabase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingLaunchTask extends ReportTask {

    /**
     * Stays empty when schedule finds no rows, and send then uploads nothing.
     */
    public String json = "";
    /**
     * Batch read in schedule and reused by the upload callbacks in send.
     */
    public List<LaunchLog> records = null;

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void schedule(Handler handler) {
        records = AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().findRecentStatusZeroLaunchLogs(10);
        if (records == null || records.isEmpty()) {
            return;
        }

        JSONObject reportInfo = new JSONObject();
        JSONObject launchJson = new JSONObject();
        // The arrays are created on first use, so a type with no rows leaves its key out. Example:
        // two type-0 rows and no type-1 rows give {"launch":{"app":[{"stamp":…},{"stamp":…}]}}.
        JSONArray online = null;
        JSONArray offline = null;
        for (LaunchLog record : records) {
            if (record == null) {
                continue;
            }

            // Rows whose type is neither 0 nor 1 are left out of the body.
            if (record.type == 0) {
                if (online == null) {
                    online = new JSONArray();
                }

                JSONObject runInfo = new JSONObject();
                try {
                    runInfo.put("stamp", record.timestamp);
                    online.put(runInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (record.type == 1) {
                if (offline == null) {
                    offline = new JSONArray();
                }

                JSONObject runInfo = new JSONObject();
                try {
                    runInfo.put("stamp", record.timestamp);
                    offline.put(runInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        try {
            if (online != null) {
                launchJson.put("app", online);
            }

            if (offline != null) {
                launchJson.put("out", offline);
            }

            reportInfo.put("launch", launchJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        json = reportInfo.toString();

        // Status 1 is written for every fetched row, including rows whose type was skipped above.
        updateStatus(records, 1);
    }

    @Override
    public void send(TaskHost host) {
        if (host != null && !TextUtils.isEmpty(json)) {
            String reportInfoStr = json;
            // 上报统计数据
            ResultCallback<String> resultCallback = new ResultCallback<String>() {
                @Override
                public void onError(final int errorCode, final String errMsg) {
                    updateStatus(records, 0);
                }

                @Override
                public void onSuccess(final String result) {
                    updateStatus(records, 2);
                }
            };
            ((LogReporter) host).upload(reportInfoStr, resultCallback);
        }
    }

    /**
     * Sets the status on each row and saves them together; status 2 then deletes them. A null or
     * empty list does nothing.
     */
    public final void updateStatus(List<LaunchLog> events, int status) {
        if (events != null && !events.isEmpty()) {
            LaunchLog[] logs = new LaunchLog[events.size()];
            for (int i = 0; i < events.size(); i++) {
                LaunchLog log = events.get(i);
                log.status = status;
                logs[i] = log;
            }
            AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().updateLaunchLogs(logs);

            if (status == 2) {
                AppLogDatabase.getInstance(StatisticState.appContext).launchLogDao().deleteLaunchLogs(logs);
            }
        }
    }

}
