/*
 * Interface for the dislike dialog: a chosen reason, cancel, refuse and show events.
 */
package app.ads.callback;

/**
 * 融合广告不喜欢对话框回调
 */
public interface DislikeListener {
    // 选中某个原因调用此回调
    void onSelected(int position, String value);

    // 关闭弹窗调用此回调
    void onCancel();

    void onRefuse();

    void onShow();
}
