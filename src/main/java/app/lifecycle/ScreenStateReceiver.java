/*
 * Receives unlock, a custom user-present action and connectivity changes, then reports a process
 * launch and requests a source id. Handling is throttled so that events arriving within two
 * seconds of the last handled one are dropped.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.source.SourceIdRequester;
import app.statistic.util.StatisticUtils;

/**
 * 描述：屏幕状态广播监听
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    public long lastEventTime = 0L;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        StatisticUtils.logDebug("监听到广播：" + intent.getAction());
        switch (intent.getAction()) {
            case Intent.ACTION_USER_PRESENT:
            case "com.lorradex.statictics.lifecyle.USER_PRESENT":
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // The window counts from the last handled event only: an unlock at t and a
                // connectivity change at t+1500 ms yields one report.
                if (System.currentTimeMillis() - lastEventTime < 2000) {
                    return;
                }
                lastEventTime = System.currentTimeMillis();
                StatisticUtils.reportProcessLaunch();
                SourceIdRequester.requestSourceId();
                break;
            default:
                break;
        }
    }
}
