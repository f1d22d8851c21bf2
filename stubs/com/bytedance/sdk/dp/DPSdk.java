/*
 * Stand-in for the content SDK (com.bytedance.sdk.dp, the news and short-video feed service), which
 * no package registry serves. It only lets the app's feed screens run: its widgets show a plain
 * placeholder naming the feed they stand for; a news feed's opens its item when tapped. See README,
 * "Stand-ins".
 */
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();

    private DPSdk() {
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
