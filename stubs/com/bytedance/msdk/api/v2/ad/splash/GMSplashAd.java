/*
 * Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
 * Only the members the app calls; its ads are local placeholder views marked 广告, no network.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.AdPlaceholder;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * A full-size placeholder with a 跳过 (skip) button. It is dismissed by itself after
 * SHOW_MILLIS; the skip button reports onAdSkip instead.
 */
public class GMSplashAd {
    static final long SHOW_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean loaded;
    private AdPlaceholder view;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** The second parameter stands for the SDK's network request info; the stand-in ignores it. */
    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            if (callback == null) return;
            if (activity == null || adUnitId == null || adUnitId.isEmpty()) {
                callback.onSplashAdLoadFail(new AdError(40001, "参数错误"));
            } else if (!GMMediationAdSdk.hasFill()) {
                callback.onSplashAdLoadFail(new AdError(20005, "无广告填充"));
            } else {
                loaded = true;
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || activity == null) {
            if (listener != null) listener.onAdShowFail(new AdError(40002, "广告未加载"));
            return;
        }
        view = new AdPlaceholder(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.addCornerButton("跳过").setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onAdSkip();
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow();
        handler.postDelayed(() -> {
            if (listener != null) listener.onAdDismiss();
        }, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        activity = null;
        view = null;
    }
}
