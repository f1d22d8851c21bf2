/*
 * Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
 * Only the members the app calls; its ads are local placeholder views marked 广告, no network.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * initialize() "loads" the config at once (it is local): configLoadSuccess() turns true and the
 * registered callbacks run. Ads are filled unless the setting msdk.stub.noFill is true, which
 * stands for a network without ads.
 */
public class GMMediationAdSdk {
    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        List<GMSettingConfigCallback> pending;
        synchronized (callbacks) {
            pending = new ArrayList<>(callbacks);
        }
        for (GMSettingConfigCallback callback : pending) {
            callback.configLoad();
        }
    }

    public static void initUnityForBanner(Activity activity) {
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** Stand-in only: whether a load finds an ad (false when msdk.stub.noFill is set). */
    public static boolean hasFill() {
        return !Boolean.getBoolean("msdk.stub.noFill");
    }
}
