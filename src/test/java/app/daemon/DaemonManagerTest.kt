package app.daemon

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lorradex.textmagnifier.R
import com.lorradex.textmagnifier.daemon.ResidentNotifyService
import com.melrivik.libdaemon.job.DaemonJobService
import com.melrivik.libdaemon.notifyreceiver.NotifyBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DaemonManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // Every test runs after start(), so each one checks the state start() leaves behind.
        DaemonManager.getInstance().start(app, ResidentNotifyService::class.java)
    }

    @Test
    fun startRunsResidentServiceInForegroundWithOngoingNotification() {
        // nextStartedService removes the intent from Robolectric's record, so it can be read only
        // once.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ResidentNotifyService::class.java.name, intent.component!!.className)

        // Robolectric records started services without running them, so the service is built by
        // hand from the recorded intent, with flags 0 and start id 1.
        val service = Robolectric.buildService(ResidentNotifyService::class.java, intent)
            .create().startCommand(0, 1).get()
        val shadow = shadowOf(service)
        assertEquals(12345, shadow.lastForegroundNotificationId)
        val notification = shadow.lastForegroundNotification
        assertEquals("resident", notification.channelId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(R.layout.ongoing_notification, notification.contentView.layoutId)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("resident"))
    }

    @Test
    fun broadcastAfterStartLaunchesServiceAgain() {
        // Drops the start made in setUp, so the next started service can only come from the
        // broadcast.
        shadowOf(app).clearStartedServices()
        app.sendBroadcast(Intent(app, NotifyBroadcastReceiver::class.java))
        // The broadcast is delivered through the main looper, so it has to be idled first.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedService
        assertEquals(ResidentNotifyService::class.java.name, intent.component!!.className)
    }

    @Test
    fun startSchedulesKeepAliveJob() {
        // getPendingJob finds the job only under the exact id it was scheduled with.
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(128)
        assertNotNull(job)
        assertEquals(DaemonJobService::class.java.name, job!!.service.className)
        assertTrue(job.isPersisted)
    }
}
