/*
 * Stores the package's first-install time in the SDK preferences on each run and counts app
 * updates. An update is counted only when lastUpdateTime differs from firstInstallTime and from
 * the update time saved by the previous count, so repeated runs between updates leave the counter
 * unchanged.
 */
package app.statistic;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.statistic.util.StatisticUtils;

/**
 * 记录应用的安装时间和更新时间与更新次数
 */
public final class InstallTimeRecorder implements Runnable {

    public final Context context;
    public InstallTimeRecorder(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long lastUpdateTime = packageInfo.lastUpdateTime;
            long firstInstallTime = packageInfo.firstInstallTime;
            StatisticUtils.putPref(context, "key_statistic_first_install_time", firstInstallTime);
            if (lastUpdateTime > 0 && firstInstallTime > 0 && lastUpdateTime != firstInstallTime) { // 如果有更新过

                Long lastUpdateValue = StatisticUtils.getPreference(context, "key_statistic_last_update_time", 0L);
                Integer updateTimes = StatisticUtils.getPreference(context, "key_statistic_app_update_times", 0);
                // The boxed Long is unboxed here, so values are compared; with nothing saved the
                // default 0 differs from any real update time, so the first update seen is
                // counted.
                if (lastUpdateValue != lastUpdateTime) { // 更新发生变化
                    updateTimes += 1;
                    StatisticUtils.putPref(context, "key_statistic_app_update_times", updateTimes);
                    StatisticUtils.putPref(context, "key_statistic_last_update_time", lastUpdateTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
