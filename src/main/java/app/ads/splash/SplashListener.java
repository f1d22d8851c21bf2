package app.ads.splash;

/**
 * 开屏广告监听器
 */
public interface SplashListener {

    /**
     * 开屏广告加载或显示失败回调
     *
     */
    void onAdShowFail(int code, String msg);

    /**
     * 开屏广告点击回调
     */
    void onAdClicked();

    /**
     * 开屏广告展示回调
     */
    void onAdShow();

    /**
     * 开屏广告展示结束回调
     */
    void onAdDismiss();

    /**
     * 开屏广告跳过回调
     */
    void onAdSkip();

    /**
     * 开屏广告加载成功回调
     */
    void onSplashLoadSuccess();
}
