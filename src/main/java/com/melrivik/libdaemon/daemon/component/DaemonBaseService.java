package com.melrivik.libdaemon.daemon.component;

import android.app.Service;

/**
 * Base of a service kept alive by the daemon library: DaemonManager starts it, and
 * NotifyBroadcastReceiver starts it again on a broadcast once the daemon has started.
 */
public abstract class DaemonBaseService extends Service {
}
