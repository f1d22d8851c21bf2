/*
 * On any broadcast, and only after the daemon manager reports it has started, starts the service
 * whose class name the manager's instrumentation supplies.
 */
package com.melrivik.libdaemon.notifyreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.daemon.DaemonManager;
import app.daemon.ServiceLauncher;

public class NotifyBroadcastReceiver extends BroadcastReceiver {

    private static final String BIND_SYNC_ACTION = "com.baidu.android.pushservice.action.BIND_SYNC";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 守护已启动时，拉起配置的目标服务
        if (DaemonManager.getInstance().isStarted()) {
            Intent target = new Intent();
            // The class name is resolved within this app's own package, so the target has to be a
            // service declared by the app itself.
            target.setClassName(context.getPackageName(),
                                DaemonManager.getInstance().getInstrumentation().serviceClassName);
            ServiceLauncher.launch(context, target);
        }
    }

}
