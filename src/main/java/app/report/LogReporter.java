/*
 * A lazily created singleton that owns a background HandlerThread. Its handler runs each
 * ReportTask by calling schedule and then send, and the task's type is used as the message code.
 * enqueue drops tasks unless StatisticState is both initialized and localIdReady. upload wraps a
 * JSON body with a device-info head, encodes it, and posts it with service and data parameters,
 * reporting through the given callback.
 */
package app.report;

import app.statistic.StatisticState;
import app.statistic.util.ApiConfig;
import app.statistic.util.LogUploadCallback;
import app.statistic.util.ResultCallback;
import app.statistic.util.StatisticUtils;
import app.statistic.util.StringResponseType;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.melrivik.sdk.httplibrary.http.HttpClientManager;
import com.melrivik.sdk.httplibrary.http.ReCodeUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 数据上报定时器
 */
public class LogReporter implements TaskHost {

    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a partly built
     * instance.
     */
    public static volatile LogReporter instance;
    public Handler handler;

    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }

    public void enqueue(ReportTask task) {
        if (StatisticState.initialized && StatisticState.localIdReady) {
            // Using getType as the message code lets a task clear pending messages of its own
            // type, as PendingEventsTask does with code 1.
            Message msg = handler.obtainMessage(task.getType());
            msg.obj = task;
            handler.sendMessage(msg);
        }
    }

    public void upload(String reportInfoStr, ResultCallback<String> resultCallback) {
        Context context = StatisticState.appContext;
        String baseUrl = ApiConfig.baseUrl + "?service=App.Log.UpLog";

        JSONObject postBody = new JSONObject();
        try {
            // reportInfoStr must parse as a JSON object. If it does not, the exception is caught,
            // no request is sent and the callback never fires.
            JSONObject body = new JSONObject(reportInfoStr);
            postBody.put("body", body);
            JSONObject headJson = new JSONObject(StatisticUtils.getDeviceInfo(context));
            postBody.put("head", headJson);
            String postString = ReCodeUtils.httpParmsEncode(postBody.toString());

            // The text after "service=", here App.Log.UpLog, is sent as its own parameter.
            String service = baseUrl.split("service=")[1];

            // 存储到Map对象
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("service", service);
            paramsMap.put("data", postString);

            HttpClientManager.startPostRequest(context, baseUrl, paramsMap, new LogUploadCallback(resultCallback), new StringResponseType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StatisticUtils.logDebug("发起上报日志请求");
    }

    public LogReporter() {
        HandlerThread worker = new HandlerThread("logReporter");
        worker.start();

        handler = new Handler(worker.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                ReportTask task = (ReportTask) msg.obj;
                if (task == null) {
                    return;
                }
                // schedule runs before send on this thread, so a task can build its payload or
                // post a delayed copy first.
                task.schedule(this);
                task.send(LogReporter.this);
            }
        };
    }
}
