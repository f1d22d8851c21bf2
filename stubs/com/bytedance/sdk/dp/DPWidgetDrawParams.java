/* Stand-in for the content SDK's draw (short-video) widget parameters (see DPSdk). */
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String id) {
        return this;
    }

    public DPWidgetDrawParams nativeAdCodeId(String id) {
        return this;
    }

    public DPWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int style) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        return this;
    }

    /**
     * Listener dropped here; the SDK calls it.
     */
    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        return this;
    }
}
