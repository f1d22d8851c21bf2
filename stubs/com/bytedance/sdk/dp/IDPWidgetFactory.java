/* Stand-in for the content SDK's widget factory (see DPSdk). */
package com.bytedance.sdk.dp;

public class IDPWidgetFactory {
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new IDPWidget("资讯 · " + params.mChannelCategory, params.mChannelCategory, params.mListener);
    }

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        // params is ignored here; the SDK's draw widget uses them, listener included.
        return new IDPWidget("视频 · draw", null, null);
    }
}
