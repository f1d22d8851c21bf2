package app.ads.interstitial;

/**
 * 插屏广告监听器
 */
public interface InterstitialListener {
    /**
     * 广告加载完成时回调
     */
    void onInterstitialLoad();
    /**
     * 加载 Ad 失败回调
     */
    void onInterstitialLoadFail(int code,String message);

    /**
     * 广告离开应用时回调该方法
     */
    void onAdLeftApplication();

    /**
     * 广告覆盖时回调该方法
     */
    void onAdOpened();

    /**
     * 广告点击时回调该方法
     */
    void onInterstitialAdClick();

    /**
     * 广告关闭时回调
     */
    void onInterstitialClosed();

    /**
     * 广告展示时回调该方法
     */
    void onInterstitialShow();

    /**
     * Ad 展示失败回调
     */
    void onInterstitialShowFail(int code,String message);
}
