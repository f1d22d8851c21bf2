/*
 * Receives per-ad render, show, click and dislike events, each tagged with the ad's index in its
 * loaded batch, plus batch load success or failure.
 */
package app.ads.callback;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.List;

public interface NativeAdListener {
    void onRenderSuccess(GMNativeAd ad, int index);

    void onRenderFail(GMNativeAd ad, String msg, int code, int index);

    void onAdShow(GMNativeAd ad, int index);

    void onAdLoadFail(int code, String message);

    void onDislikeSelected(GMNativeAd ad, int index);

    void onAdLoaded(List<GMNativeAd> ads);

    void onAdClick(GMNativeAd ad, int index);
}
