package app.daemon;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.melrivik.libdaemon.job.DaemonJobService;

/**
 * Schedules DaemonJobService through JobScheduler under a fixed job id. Scheduling again with the
 * same id replaces the earlier job rather than adding a second one.
 */
public class DaemonScheduler {
    private static final int JOB_ID = 128;
    private static final long JOB_INTERVAL_MS = 10000L;

    public static void schedule(Context context) {
        // Returns quietly on a null context or below API 21, where JobScheduler is absent.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (scheduler != null) {
                    ComponentName component = new ComponentName(context.getPackageName(), DaemonJobService.class.getName());
                    JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, component);
                    // From API 24 this is a one-shot job due in exactly 10 s, so it runs again
                    // only if scheduled anew.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setMinimumLatency(JOB_INTERVAL_MS);
                        builder.setOverrideDeadline(JOB_INTERVAL_MS);
                        // A linear backoff retries in steps of 10 s.
                        builder.setBackoffCriteria(JOB_INTERVAL_MS, JobInfo.BACKOFF_POLICY_LINEAR);
                    } else {
                        // Below API 24 the job is periodic. The platform may raise a 10 s period
                        // to its own minimum.
                        builder.setPeriodic(JOB_INTERVAL_MS);
                    }

                    // Persisting across reboot needs the RECEIVE_BOOT_COMPLETED permission, or
                    // build() throws; the catch below only prints it.
                    builder.setPersisted(true);
                    scheduler.schedule(builder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
