/* Stand-in for the content SDK's news widget callbacks (see DPSdk). */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }
}
