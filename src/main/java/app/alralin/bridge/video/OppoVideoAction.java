/*
 * Loads and plays a reward video through TTVfSdk and reports the outcome to the caller's
 * IExcitingVideoAdCallback, following the same load, bind and show path as ExcitingVideoAction.
 * The SDK listeners here have single-letter method names, so each one is described below by what
 * its body does. Unlike ExcitingVideoAction, no event is forwarded to RewardCallback's
 * VideoAdEventCallback. Only failures and reward results reach the caller, and everything else is
 * logged. The loader, video object and listener live in instance fields that each call replaces.
 */
package app.alralin.bridge.video;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

import app.alralin.core.log.Logger;
import app.alralin.host.luckycat.ExcitingVideoBase;
import app.alralin.host.luckycat.RewardCallback;

import org.json.JSONObject;

public class OppoVideoAction extends ExcitingVideoBase {

    /**
     * Log tag for every Logger call in this class.
     */
    private String ACTION_NAME = "OppoExcitingVideoAction";

    private TTVfNative vfNative;

    private TTRdVideoObject rdVideoObject;

    private TTRdVideoObject.RdVrInteractionListener rdInteractionListener;

    @Override
    public void showExcitingVideo(Context context, String adCodeId, String extraTitle, String tipContent, int taskId, JSONObject initData, IExcitingVideoAdCallback callback) {

        // A null context returns without calling the callback, leaving the caller with no result.
        if (context == null) {
            Logger.info(ACTION_NAME, "context == null");
            return;
        }
        vfNative = TTVfSdk.getVfManager().createVfNative(context);
        // Slot settings match ExcitingVideoAction: a fixed reward name and amount, with sizes and
        // user id read from RewardCallback.
        VfSlot vfSlot =
                new VfSlot.Builder()
                        .setCodeId(adCodeId)
                        .setSupportDeepLink(true)
                        .setRewardName("金币")
                        .setRewardAmount(1)
                        .setExpressViewAcceptedSize(RewardCallback.INSTANCE.getExpressViewAcceptedWidth(), RewardCallback.INSTANCE.getExpressViewAcceptedHeight())
                        .setImageAcceptedSize(RewardCallback.INSTANCE.getImageAcceptedWidth(), RewardCallback.INSTANCE.getImageAcceptedHeight())
                        .setUserID(RewardCallback.INSTANCE.getUserId())
                        .setOrientation(1)
                        .build();

        vfNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
            // Stores the loaded object first, since bindVideoAdListeners reads the field to attach
            // listeners and show the video.
            public void d(TTRdVideoObject ttRdVideoObject) {
                Logger.debug(ACTION_NAME, "onRewardVideoAdLoad");
                rdVideoObject = ttRdVideoObject;
                bindVideoAdListeners(callback, context, adCodeId);
            }

            // Passes the SDK code and message to the caller with -3 as the second argument.
            public void a(int code, String message) {
                Logger.debug(ACTION_NAME, "onError:" + code + " message:" + message);
                callback.onFailed(code, -3, message);
            }

            // b and c only log.
            public void b() {
                Logger.debug(ACTION_NAME, "cached");

            }

            public void c(TTRdVideoObject ttRdVideoObject) {
                Logger.debug(ACTION_NAME, "onRdVideoCached");
            }
        });
    }

    /**
     * Runs only after a successful load has set rdVideoObject, which is dereferenced here without
     * a check.
     */
    private void bindVideoAdListeners(IExcitingVideoAdCallback callback, Context context, String adCodeId) {
        Logger.debug(ACTION_NAME, "bindVideoAdListeners");
        // Of these handlers, h reports failure 90041 with -2, e reports failure 90042 with -1, c
        // and b pass the verify flag to onSuccess, and d, f, a and g only log.
        rdInteractionListener = new TTRdVideoObject.RdVrInteractionListener() {
            public void d() {
                Logger.debug(ACTION_NAME, "onAdShow");
            }

            public void f() {
                Logger.debug(ACTION_NAME, "onAdVideoBarClick");
            }

            public void a() {
                Logger.debug(ACTION_NAME, "onAdClose");
            }

            public void g() {
                Logger.debug(ACTION_NAME, "onVideoComplete");
            }

            public void h() {
                Logger.debug(ACTION_NAME, "onVideoError");
                callback.onFailed(90041, -2, "onVideoError");
            }

            // The verify flag goes to onSuccess unchanged, so a failed verification arrives as
            // onSuccess(false).
            public void c(boolean rewardVerify, int rewardAmount,
                          String rewardName, int errorCode, String errorMsg) {
                Logger.debug(ACTION_NAME, "rewardVerify:" + rewardVerify);
                callback.onSuccess(rewardVerify);
            }

            // Same work as c, without the error-code arguments.
            public void b(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.debug(ACTION_NAME, "rewardVerify:" + rewardVerify);
                callback.onSuccess(rewardVerify);
            }

            public void e() {
                Logger.debug(ACTION_NAME, "onSkippedVideo");
                callback.onFailed(90042, -1, "onSkippedVideo");
            }
        };
        // Attached before showRdVideoVr below, so playback events reach these handlers.
        rdVideoObject.setRdVrInteractionListener(rdInteractionListener);

        // Every download handler only logs progress or names; nothing reaches the caller.
        rdVideoObject.setDownloadListener(new TTAppDownloadListener() {
            public void e() {
                Logger.debug(ACTION_NAME, "idle");
            }

            public void a(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            public void d(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            public void b(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);

            }

            public void c(long totalBytes, String fileName, String appName) {
                Logger.debug(ACTION_NAME, "totalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName);
            }

            public void f(String fileName, String appName) {
                Logger.debug(ACTION_NAME, "fileName:" + fileName + " appName:" + appName);
            }
        });
        // Shown only for an Activity context; otherwise the caller gets a failure.
        if (context instanceof Activity) {
            rdVideoObject.showRdVideoVr((Activity) context);
        } else {
            callback.onFailed(-1, -1, "context is not an Activity");
        }
    }
}
