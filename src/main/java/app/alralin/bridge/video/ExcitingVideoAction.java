/*
 * Loads and plays a reward video ad through TTAdSdk and reports the outcome to the caller's
 * IExcitingVideoAdCallback. showExcitingVideo builds an AdSlot from the sizes and user id held by
 * RewardCallback and starts a load. When the ad arrives, bindVideoAdListeners attaches interaction
 * and download listeners and shows the ad on the Activity. Playback events are also forwarded,
 * with the ad code id, to RewardCallback's VideoAdEventCallback when one is set. The loader, ad
 * and listener are kept in instance fields that each call replaces, so overlapping calls on one
 * instance share them.
 */
package app.alralin.bridge.video;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

import app.alralin.core.log.Logger;
import app.alralin.host.luckycat.ExcitingVideoBase;
import app.alralin.host.luckycat.RewardCallback;

import org.json.JSONObject;

public class ExcitingVideoAction extends ExcitingVideoBase {

    /**
     * Log tag used by every Logger call in this class.
     */
    private String ACTION_NAME = "MainExcitingVideoAction";

    private TTAdNative adNative;

    private TTRewardVideoAd rewardVideoAd;

    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    @Override
    public void showExcitingVideo(Context context, String adCodeId, String extraTitle, String tipContent, int taskId, JSONObject initData, IExcitingVideoAdCallback callback) {

        // A null context ends the call without invoking the callback, so the caller gets neither
        // success nor failure.
        if (context == null) {
            Logger.info(ACTION_NAME, "context == null");
            return;
        }
        // A fresh loader is created for each call from the given context and replaces the previous
        // one.
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        // Reward name and amount are fixed at "金币" and 1; every size and the user id are read from
        // the RewardCallback singleton at call time.
        AdSlot adSlot =
                new AdSlot.Builder()
                        .setCodeId(adCodeId)
                        .setSupportDeepLink(true)
                        .setRewardName("金币")
                        .setRewardAmount(1)
                        .setExpressViewAcceptedSize(RewardCallback.INSTANCE.getExpressViewAcceptedWidth(), RewardCallback.INSTANCE.getExpressViewAcceptedHeight())
                        .setImageAcceptedSize(RewardCallback.INSTANCE.getImageAcceptedWidth(), RewardCallback.INSTANCE.getImageAcceptedHeight())
                        .setUserID(RewardCallback.INSTANCE.getUserId())
                        .setOrientation(1)
                        .build();

        // Results arrive through this listener; only a successful load leads on to binding and
        // showing.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info(ACTION_NAME, "onError:" + code + " message:" + message);
                // The SDK's error code and message pass through with -3 as the second argument;
                // the other failure paths use -2 and -1 there.
                callback.onFailed(code, -3, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.info(ACTION_NAME, "onRewardVideoAdLoad");
                // Stored before binding because bindVideoAdListeners reads this field to attach
                // the listeners and show the ad.
                rewardVideoAd = ad;
                bindVideoAdListeners(callback, context, adCodeId);
            }

            // Both cache notifications only log; showing does not wait for caching.
            @Override
            public void onRewardVideoCached() {
                Logger.debug(ACTION_NAME, "cached");

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.debug(ACTION_NAME, "onRewardVideoCached");
            }
        });
    }

    private void bindVideoAdListeners(IExcitingVideoAdCallback callback, Context context, String adCodeId) {
        Logger.debug(ACTION_NAME, "bindVideoAdListeners");
        // Each handler logs and forwards to RewardCallback's VideoAdEventCallback with adCodeId
        // when that callback is non-null. Show, bar click, close and completion report nothing to
        // the caller.
        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.debug(ACTION_NAME, "onAdShow");
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onAdShow(adCodeId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.debug(ACTION_NAME, "onAdVideoBarClick");
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onAdVideoBarClick(adCodeId);
                }
            }

            @Override
            public void onAdClose() {
                Logger.debug(ACTION_NAME, "onAdClose");
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onAdClose(adCodeId);
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.debug(ACTION_NAME, "onVideoComplete");
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onVideoComplete(adCodeId);
                }
            }

            @Override
            public void onVideoError() {
                Logger.debug(ACTION_NAME, "onVideoError");
                // Video error reports failure 90041 with -2 to the caller before the host event
                // callback hears of it.
                callback.onFailed(90041, -2, "onVideoError");
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onVideoError(adCodeId);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                       String rewardName, int errorCode, String errorMsg) {
                Logger.debug(ACTION_NAME, "rewardVerify:" + rewardVerify);
                // onSuccess receives the verify flag as is, so a rejected reward arrives as
                // onSuccess(false) rather than through onFailed.
                callback.onSuccess(rewardVerify);
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onRewardVerify(rewardVerify, rewardAmount, rewardName, adCodeId);
                }
            }

            // Three-argument form of the reward callback, doing the same work as the five-argument
            // one above.
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.debug(ACTION_NAME, "rewardVerify:" + rewardVerify);
                callback.onSuccess(rewardVerify);
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onRewardVerify(rewardVerify, rewardAmount, rewardName, adCodeId);
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.debug(ACTION_NAME, "onSkippedVideo");
                // Skipping is reported as failure 90042 with -1, so a skipped video does not reach
                // onSuccess through this handler.
                callback.onFailed(90042, -1, "onSkippedVideo");
                if (RewardCallback.INSTANCE.getVideoAdEventCallback() != null) {
                    RewardCallback.INSTANCE.getVideoAdEventCallback().onSkippedVideo(adCodeId);
                }
            }
        };
        // Attached before showRewardVideoAd runs further down, so playback events reach the
        // handlers above.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

        // Download progress is only logged; none of these events reach the caller or the host
        // callback.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Logger.debug(ACTION_NAME, "idle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Logger.debug(ACTION_NAME, "fileName:" + fileName + " appName:" + appName);
            }
        });
        // Showing needs an Activity; other contexts end with a failure.
        if (context instanceof Activity) {
            rewardVideoAd.showRewardVideoAd((Activity) context);
        } else {
            callback.onFailed(-1, -1, "context is not an Activity");
        }
    }
}
