package app.statistic.util;

/**
 * 统计结果返回
 */
public interface ResultCallback<T> {

    /**
     * 操作成功
     */
    void onSuccess(T result);

    /**
     * 获取错误失败
     *
     * @param code    错误id
     * @param message 错误描述
     */
    void onError(int code, String message);
}
