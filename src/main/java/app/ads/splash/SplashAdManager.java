/*
 * Wraps one SDK splash ad per instance and reports its load and display events to a single
 * SplashListener. loadSplash builds the request slot, starts the load and then attaches the
 * display listener. showSplash renders the ad into a caller-supplied container, and destroySplash
 * releases it.
 */
package app.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class SplashAdManager {

    /**
     * Assigned only in the constructor and never reassigned or cleared, including after
     * destroySplash.
     */
    private GMSplashAd splashAd;

    public SplashAdManager(Activity activity,String spaceID) {
        // 创建开屏广告实例
        splashAd = new GMSplashAd(activity, spaceID);
    }


    /**
     * Routes the SDK's display events (show, click, skip, dismiss, show failure) to the listener.
     * Each one is null-guarded, so with a null listener the events are dropped.
     */
    private void setSplashListener(SplashListener listener) {
        if (splashAd == null) return;
        // 设置开屏广告监听
        splashAd.setAdSplashListener(new GMSplashAdListener() {

            @Override
            public void onAdDismiss() {
                if (listener!=null)listener.onAdDismiss();
            }

            @Override
            public void onAdShow() {
                if (listener!=null)listener.onAdShow();
            }

            @Override
            public void onAdShowFail(AdError error) {
                if (listener!=null){
                    // A null error becomes code -1 with a fixed message before it is forwarded.
                    error = error == null? new AdError(-1,"未知错误") : error;
                    listener.onAdShowFail(error.code, error.message);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener!=null)listener.onAdClicked();
            }

            @Override
            public void onAdSkip() {
                if (listener!=null)listener.onAdSkip();
            }


        });
    }


    /**
     * The same listener receives both load results and display events. The slot is built before
     * the null check, so it is built even when no load follows.
     */
    public void loadSplash(SplashListener listener) {
        // 创建开屏广告请求参数
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(4000)
                .setSplashPreLoad(true)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        //加载开屏广告
        if (splashAd == null) return;
        splashAd.loadAd(adSlot, null, new GMSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadFail(AdError error) {
                if (listener!=null){
                    error = error == null? new AdError(-1,"未知错误") : error;
                    // Load failures and timeouts are reported through onAdShowFail, so the listener
                    // cannot tell them from a show failure.
                    listener.onAdShowFail(error.code, error.message);
                }

            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (listener!=null)listener.onSplashLoadSuccess();
            }

            // A timeout is reported as a failure, like a load failure.
            @Override
            public void onAdLoadTimeout() {
                //开屏广告加载超时
                if (listener!=null) listener.onAdShowFail(-1, "加载超时");
            }
        });

        // Display events are wired only here, so an instance on which loadSplash was never called
        // reports no show, click, skip or dismiss events.
        setSplashListener(listener);
    }



    public void destroySplash() {
        // Does nothing when there is no ad object; the field keeps its reference after destroy.
        if (splashAd != null) splashAd.destroy();
    }

    /**
     * A null container is ignored silently, with no onAdShowFail callback.
     */
    public void showSplash(ViewGroup container) {
        // 展示开屏广告
        if (splashAd != null && container != null)
            splashAd.showAd(container);
    }
}
