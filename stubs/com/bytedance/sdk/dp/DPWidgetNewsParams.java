/* Stand-in for the content SDK's news widget parameters (see DPSdk). */
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    String mChannelCategory = "";
    IDPNewsListener mListener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    /**
     * Ad code ids are dropped; the SDK shows ads by them.
     */
    public DPWidgetNewsParams adNewsListCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams adNewsFirstCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams adNewsSecondCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams adVideoSecondCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams adRelatedCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams adNewsDrawCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams adNewsDrawNativeCodeId(String id) {
        return this;
    }

    public DPWidgetNewsParams channelCategory(String category) {
        mChannelCategory = category;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        mListener = listener;
        return this;
    }
}
