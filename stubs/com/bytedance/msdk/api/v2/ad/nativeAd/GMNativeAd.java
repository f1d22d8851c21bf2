/*
 * Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
 * Only the members the app calls; its ads are local placeholder views marked 广告, no network.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.AdPlaceholder;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * One express ad. render() builds the placeholder view (until then getExpressView() is null) and
 * reports onRenderSuccess; the first attach to a window reports onAdShow, a tap onAdClick, and the
 * corner × the dislike choice.
 */
public class GMNativeAd {
    private Activity activity;
    private final int width;
    private final int height;
    private AdPlaceholder expressView;
    private GMNativeAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private boolean shown;

    GMNativeAd(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    public View getExpressView() {
        return expressView;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        if (activity == null) return;
        float density = activity.getResources().getDisplayMetrics().density;
        int viewHeight = height > 0 ? height : (int) (90 * density);
        expressView = new AdPlaceholder(activity);
        expressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        expressView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        expressView.addCornerButton("×").setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣");
            }
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (listener instanceof GMNativeExpressAdListener) {
            ((GMNativeExpressAdListener) listener).onRenderSuccess(width > 0 ? width / density : -1, viewHeight / density);
        }
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        expressView = null;
        activity = null;
    }
}
