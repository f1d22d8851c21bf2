/*
 * Turns HTTP results for a log upload into ResultCallback calls. Success needs ret 200 plus an
 * inner body with code 0, and the inner payload is passed on. Every other response and any
 * transport failure give onError with -1. A null listener skips only the callback; logging still
 * happens.
 */
package app.statistic.util;

import com.melrivik.sdk.httplibrary.http.HttpCallback;
import com.lorradex.libcore.http.bean.BaseResponse;

/**
 * 描述：日志上传回调
 */
public final class LogUploadCallback implements HttpCallback {

    public final ResultCallback listener;

    public LogUploadCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        // The cast is unchecked, so the generic payload type is not verified here.
        BaseResponse<Object> response = (BaseResponse<Object>) result;
        // The response has two layers: the outer ret must be 200 and the inner code must be 0.
        if (response != null && response.getRet() == 200 && response.getData() != null && response.getData().getCode() == 0) {
            if (listener != null) {
                listener.onSuccess(response.getData().getData());
            }
            StatisticUtils.logDebug("日志上报成功");
        } else {
            if (listener != null) {
                listener.onError(-1, "response is null");
            }
            StatisticUtils.logDebug("日志上报失败");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (listener != null) {
            listener.onError(-1, "request onFailure");
        }
        StatisticUtils.logDebug("日志上报失败");
    }
}
