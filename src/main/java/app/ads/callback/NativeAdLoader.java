/*
 * Loads a batch of native express ads through the mediation SDK and forwards their events to a
 * NativeAdListener. loadAds waits on a config callback until the SDK config has loaded, then
 * requests count ads sized to the screen width. On success the previous batch is destroyed and the
 * new list replaces nativeAds. Each new ad then gets express and dislike listeners bound with its
 * index, and render is called on each ad before onAdLoaded fires. destroy unregisters any pending
 * config callback and destroys the current batch.
 */
package app.ads.callback;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import wallpaper.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载原生广告，含回调
 */
public class NativeAdLoader {
    /**
     * Built from the code id given at construction, and reused by every loadAds call.
     */
    private GMUnifiedNativeAd unifiedNativeAd;
    /**
     * Non-null once a load has been deferred; it is reused by later deferrals and unregistered
     * when a load proceeds or on destroy.
     */
    private GMSettingConfigCallback settingConfigCallback;

    public NativeAdLoader(Activity activity, String codeId) {
        super();
        unifiedNativeAd = new GMUnifiedNativeAd(activity, codeId);
    }

    private void ensureRendered(GMNativeAd nativeAd) {
        if (nativeAd != null && nativeAd.getExpressView() == null) {
        }
    }

    private void bindAds(Activity mActivity, NativeAdListener adListener) {
        if (adListener == null) {
            return;
        }
        for (int i = 0; i < nativeAds.size(); i++) {
            final GMNativeAd gmNativeAd = nativeAds.get(i);
            if (gmNativeAd != null) {
                // A per-iteration copy of i, so each anonymous listener reports its own ad's index
                // in the batch; for example, the third ad always reports 2.
                final int position = i;
                gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(float width, float height) {
                        adListener.onRenderSuccess(gmNativeAd, position);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adListener.onRenderFail(gmNativeAd, msg, code, position);
                    }

                    @Override
                    public void onAdShow() {
                        adListener.onAdShow(gmNativeAd, position);
                    }

                    @Override
                    public void onAdClick() {
                        adListener.onAdClick(gmNativeAd, position);
                    }
                });
                setDislikeCallback(mActivity, gmNativeAd, position, adListener);
                ensureRendered(gmNativeAd);
            }
        }
    }

    /**
     * Only a chosen reason is forwarded, as onDislikeSelected with the ad and its batch index; the
     * reason position and text are dropped, and the show, cancel and refuse events are ignored.
     */
    private void setDislikeCallback(Activity activity, GMNativeAd ad, int position, NativeAdListener adListener) {
        if (ad == null) {
            return;
        }
        //处理广告的dislike事件
        ad.setDislikeCallback(activity, new GMDislikeCallback() {

            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int reasonPosition, String value) {
                if (adListener != null) {
                    adListener.onDislikeSelected(ad, position);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * Replaced, not appended, on each successful load; the previous batch is destroyed then.
     */
    private List<GMNativeAd> nativeAds = new ArrayList<>();

    /**
     * Any Throwable from unregistering or destroying is swallowed, so teardown never propagates an
     * error to the caller.
     */
    public void destroy() {
        try {
            if (settingConfigCallback != null) {
                GMMediationAdSdk.unregisterConfigCallback(settingConfigCallback);
            }
            for (GMNativeAd nativeAd : nativeAds) {
                nativeAd.destroy();
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * Target of the config callback; it re-enters loadAds, which repeats the config check before
     * requesting ads.
     */
    private void loadAdsDelayed(Activity mActivity, int count, NativeAdListener adListener) {
        loadAds(mActivity, count, adListener);
    }

    public void loadAds(Activity mActivity, int count, NativeAdListener adListener) {
        // Non-positive counts are raised to one, so 0 or -3 both request a single ad.
        if (count <= 0) count = 1;
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback is built only once and keeps the activity, count and listener of the
            // first deferred call, so later deferred calls register that same callback again.
            if (settingConfigCallback == null) {
                final int finalCount = count;
                settingConfigCallback = () -> loadAdsDelayed(mActivity, finalCount, adListener);
            }
            GMMediationAdSdk.registerConfigCallback(settingConfigCallback);
            return;
        }

        // Once the config is ready, the pending callback is removed so it cannot start a second
        // load.
        if (settingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(settingConfigCallback);
        }

        // The image width is the screen width truncated to int; style type 1 and height 0 are
        // passed as given.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                .setImageAdSize((int) ScreenMetrics.getScreenWidth(mActivity.getApplicationContext()), 0)
                .setAdCount(count)
                .build();


        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty result is ignored: the old batch stays alive and the listener is
                // not called.
                if (ads == null || ads.isEmpty()) return;

                // Old ads are destroyed before the field is replaced, because after that this
                // loader no longer holds them.
                for (GMNativeAd oldAd : nativeAds) {
                    oldAd.destroy();
                }
                nativeAds = ads;
                // Listeners are bound before render is called, so render results already have a
                // listener attached.
                bindAds(mActivity, adListener);
                for (GMNativeAd nativeAd : nativeAds) {
                    nativeAd.render();
                }
                // onAdLoaded fires once render has been requested for every ad; render results
                // arrive separately through onRenderSuccess or onRenderFail.
                if (adListener != null) {
                    adListener.onAdLoaded(nativeAds);
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                if (adListener != null) {
                    // A null error becomes code -1 with a fixed message, so the listener always
                    // gets a code and a text.
                    if (adError == null)
                        adError = new AdError(-1, "未知错误");
                    adListener.onAdLoadFail(adError.code, adError.message);
                }
            }
        });
    }
}
