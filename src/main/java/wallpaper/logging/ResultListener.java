package wallpaper.logging;

/**
 * 日志结果监听器
 */
public interface ResultListener {

    /**
     * 日志记录完成回调
     *
     * @param aid 应用ID
     * @param sdk SDK类型
     * @param tag 用户标识
     * @param act 行为类型
     * @param lv 日志级别
     * @param log 日志内容
     */
    void track(String aid, String sdk, String tag, String act, String lv, String log);
}
