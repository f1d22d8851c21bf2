package app.daemon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;


/**
 * Keeps the configured service alive: start() records it, launches it and schedules the
 * keep-alive job; NotifyBroadcastReceiver relaunches it once the daemon has started.
 */
public final class DaemonManager {

    private static final DaemonManager INSTANCE = new DaemonManager();

    /**
     * Volatile so other threads see the flags without locking.
     */
    private volatile boolean started;
    private volatile Instrumentation instrumentation;

    private DaemonManager() {
    }

    public static DaemonManager getInstance() {
        return INSTANCE;
    }

    public boolean isStarted() {
        return started;
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    /**
     * The app's start calls this once with the service to keep alive.
     */
    public void start(Context context, Class<? extends Service> serviceClass) {
        // The application context is kept, never the caller's, so no activity is held.
        Context appContext = context.getApplicationContext();
        // Set before the service is launched, so a receiver that checks isStarted also finds the
        // instrumentation.
        instrumentation = new Instrumentation(serviceClass.getName());
        started = true;
        ServiceLauncher.launch(appContext, new Intent(appContext, serviceClass));
        DaemonScheduler.schedule(appContext);
    }

    /**
     * What the daemon keeps alive.
     */
    public static final class Instrumentation {
        public final String serviceClassName;

        Instrumentation(String serviceClassName) {
            this.serviceClassName = serviceClassName;
        }
    }
}
