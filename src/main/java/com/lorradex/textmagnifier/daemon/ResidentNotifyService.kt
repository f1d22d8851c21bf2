/*
 * Keeps the service in the foreground with an ongoing notification built from a custom layout.
 * Both onCreate and every onStartCommand rebuild the notification and post it through
 * startForeground with the same id, so it is replaced rather than duplicated.
 */
package com.lorradex.textmagnifier.daemon

import android.app.Notification
import android.content.Intent
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.lib.common.helper.NotificationHelper
import com.melrivik.libdaemon.daemon.component.DaemonBaseService
import com.lorradex.textmagnifier.R

/**
 * 常驻通知栏的service
 */
class ResidentNotifyService : DaemonBaseService() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        startResidentNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startResidentNotification()
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // a new start arrives.
        return START_NOT_STICKY
    }

    private fun startResidentNotification() {
        val remoteViews = RemoteViews(packageName, R.layout.ongoing_notification)
        // The builder may be null, and then no notification is shown and startForeground is
        // skipped.
        val mBuilder: NotificationCompat.Builder? = NotificationHelper.createBuilder(applicationContext, "resident")
        mBuilder?.run {
            setWhen(System.currentTimeMillis()).setContent(remoteViews).setOngoing(true)
                .setContentIntent(null)
                .priority = Notification.PRIORITY_MAX
            val notification = build()
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
            notification.icon = R.mipmap.ic_launcher
            startForeground(12345, notification)
        }

    }
}
