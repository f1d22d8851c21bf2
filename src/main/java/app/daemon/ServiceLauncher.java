package app.daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a daemon service. From API 26 it is started as a foreground service, which the service
 * confirms with startForeground; a start the system refuses is only printed.
 */
public final class ServiceLauncher {

    private ServiceLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            // From API 26 the service must call startForeground within a few seconds of this
            // start, or the system stops it with an error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // Background start limits make both calls throw. The failure is only printed, and the
            // caller is not told.
            e.printStackTrace();
        }
    }
}
