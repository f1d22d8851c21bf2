/*
 * Splits started activities into two groups and turns each group's visibility changes into launch
 * and run reports. The listed group holds activities whose class name is in the configured event
 * filters; the other group holds the rest. onActivityStarted and onActivityStopped update the
 * group membership, then call updateForegroundState. That method compares the new state with the
 * flags stored on the previous call. A group that becomes visible reports a launch only after the
 * session timeout has passed, and a group that becomes hidden reports a run for its visible span.
 * Listed events carry 1 and the others carry 0.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.statistic.StatisticState;
import app.statistic.util.StatisticUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：Activity生命周期监听
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityLifecycleTracker me;

    // 某一指定页面activity: the started ones, so a stop lands in the group its start counted in
    private final Set<Activity> startedListed = new HashSet<>();
    /**
     * Number of started activities outside the filter list; a stop lowers it only when the
     * activity is not in startedListed.
     */
    public int otherActivityCount = 0;
    /**
     * Group visibility as of the previous updateForegroundState call, so a transition is the
     * difference between this and the newly computed state.
     */
    public boolean listedInForeground = false;
    public boolean otherInForeground = false;
    /**
     * When each group last became visible; a run report uses it as its start and the span up to
     * now as its duration.
     */
    public long listedResumeTime = 0L;
    public long otherResumeTime = 0L;
    /**
     * Starts at 0, so time minus this is far beyond any timeout and the first time a group becomes
     * visible always reports a launch.
     */
    public long listedPauseTime = 0L; // 计算应用处于后台的时间
    public long otherPauseTime = 0L;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (isListedActivity(activity)) {
            startedListed.add(activity);
        } else {
            otherActivityCount++;
        }
        updateForegroundState();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // remove returns false for an activity not recorded as listed at start, so the stop is
        // charged to the other group.
        if (!startedListed.remove(activity)) {
            otherActivityCount--;
        }
        updateForegroundState();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    // 更新展示状态
    public final void updateForegroundState() {
        boolean listedFront = !startedListed.isEmpty();
        boolean otherFront = otherActivityCount > 0;
        long time = System.currentTimeMillis();
        // 体外界面切后台-->处于前台
        if (!listedInForeground && listedFront) { // start
            // Session timeout is in seconds, defaulting to 30 with no config: 30 * 1000 = 30000
            // ms. A listed group hidden for 45 s reports a new launch; hidden for 10 s it does
            // not, but listedResumeTime still resets.
            long timeout = (StatisticState.config == null ? 30 : StatisticState.config.getSessionTimeout()) * 1000L;
            if (time - listedPauseTime > timeout)
            {
                // 上报启动
                StatisticUtils.reportLaunchEvent(time, 1);
                StatisticUtils.logDebug("体外界面由后台切换到前台，上报launch");
            }
            listedResumeTime = time;
        }

        if (listedInForeground && !listedFront) {
            long stayTime = time - listedResumeTime;
            // Visible spans under one second report nothing, e.g. 800 ms, yet the pause time below
            // is still recorded.
            if (stayTime >= 1000L) {
                // 上报Run
                StatisticUtils.reportRunEvent(listedResumeTime, stayTime, 1);
                StatisticUtils.logDebug("体外界面由前台切换到后台，上报run");
            }
            listedPauseTime = time;
        }

        // APP界面切后台-->处于前台
        if (!otherInForeground && otherFront) {
            // Same timeout rule as the listed group, applied to the other group's last pause.
            long timeout = (StatisticState.config != null ? StatisticState.config.getSessionTimeout() : 30) * 1000L;
            if (time - otherPauseTime > timeout)
            {
                // 上报启动
                StatisticUtils.reportLaunchEvent(time, 0);
                StatisticUtils.logDebug("APP界面由后台切换到前台，上报launch");
            }
            otherResumeTime = time;
        }
        if (otherInForeground && !otherFront) {
            long stayTime = time - otherResumeTime;
            if (stayTime >= 1000L) {
                // 上报Run
                StatisticUtils.reportRunEvent(otherResumeTime, stayTime, 0);
                StatisticUtils.logDebug("APP界面由前台切换到后台，上报run");
            }
            otherPauseTime = time;
        }

        // Flags are stored last so that all four checks above compare against the previous state.
        listedInForeground = listedFront;
        otherInForeground = otherFront;
    }

    /**
     * Matches the fully qualified class name exactly; with no config or an empty filter list,
     * every activity counts as other.
     */
    public final boolean isListedActivity(Activity activity) {
        String className = activity.getClass().getName();
        if (StatisticState.config == null) {
            return false;
        }
        List<String> filters = StatisticState.config.getEventFilters();
        if (filters == null || filters.isEmpty()) {
            return false;
        }
        if (filters.contains(className)) {
            return true;
        }
        return false;
    }

}
