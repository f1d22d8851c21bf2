/*
 * Turns HTTP results for a source id request into ResultCallback calls, passing the srcqid string
 * on success. A response fails when it lacks ret 200 and an inner code of 0. It also fails when
 * the bean is missing, or when its srcqid is empty or the text "null". Every failure gives onError
 * with -1, and a null listener makes all outcomes silent.
 */
package app.statistic.util;

import android.text.TextUtils;

import com.melrivik.sdk.httplibrary.http.HttpCallback;
import com.lorradex.libcore.http.bean.BaseResponse;
import com.lorradex.statistics.http.bean.SrcQidBean;

/**
 * 描述：获取渠道Id回调监听
 */
public final class SrcQidCallback implements HttpCallback {
    public final ResultCallback listener;

    public SrcQidCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse<SrcQidBean> response = (BaseResponse<SrcQidBean>) result;
        if (response != null && response.getRet() == 200 && response.getData() != null && response.getData().getCode() == 0) {
            SrcQidBean bean = response.getData().getData();
            // A srcqid sent as the literal text "null" is treated the same as an absent value.
            if (bean == null || TextUtils.isEmpty(bean.srcqid) || "null".equals(bean.srcqid)) {
                if (listener != null) {
                    listener.onError(-1, "response is null");
                }
                return;
            }
            if (listener != null) {
                listener.onSuccess(bean.srcqid);
            }
        } else {
            if (listener != null) {
                listener.onError(-1, "response is null");
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Transport failures carry no detail from the Throwable, only a fixed message.
        if (listener != null) {
            listener.onError(-1, "request onFailure");
        }
    }
}
