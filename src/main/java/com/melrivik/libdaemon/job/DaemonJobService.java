/*
 * Scheduled-job service whose start hook only logs and reports the job as still running. Its stop
 * hook asks the scheduler not to reschedule the job.
 */
package com.melrivik.libdaemon.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DaemonJobService extends JobService {

    private static final String TAG = "DaemonJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("KeepAlive", "onStartJob" );
        // Returning true keeps the job active until jobFinished is called, and this class never
        // calls it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
