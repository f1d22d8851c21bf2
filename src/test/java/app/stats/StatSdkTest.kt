package app.stats

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.buildconfig.BuildInfo
import app.core.main.util.EventTracker
import app.lib.base.report.AppReportUtils
import app.lib.stats.tracker.StatsTracker
import app.lifecycle.ActivityLifecycleTracker
import app.log.upload.ProcessLaunchTask
import app.report.LogReporter
import app.source.SourceIdRequester
import app.statistic.StatisticState
import app.statistic.util.StatisticUtils
import com.lorradex.statistics.db.AppLogDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.stats.StatsServer
import java.time.Duration

/** The statistics SDK as the app starts it, against the stand-in statistics server. */
@RunWith(RobolectricTestRunner::class)
class StatSdkTest {

    private lateinit var server: StatsServer
    private lateinit var app: Application
    private val db get() = AppLogDatabase.getInstance(app)

    @Before
    fun startFresh() {
        server = StatsServer.start()
        app = ApplicationProvider.getApplicationContext()
        startSdk()
    }

    private fun startSdk() {
        // The SDK keeps its state in statics, which outlive the test's Application: reset them
        // and run the app's start again on this one, as a fresh install.
        ActivityLifecycleTracker.me?.let { app.unregisterActivityLifecycleCallbacks(it) }
        ActivityLifecycleTracker.me = null
        // quitSafely lets the old worker thread finish what is queued and then end, so it stops
        // posting for a reporter that has been dropped.
        LogReporter.instance?.handler?.looper?.quitSafely()
        LogReporter.instance = null
        StatisticState.reportEnabled = false
        StatisticState.initialized = false
        StatisticState.localIdReady = false
        ProcessLaunchTask.started = false
        SourceIdRequester.sRequesting = false
        // The database singleton is held in a private static field; clearing it by reflection
        // makes the next getInstance open it again for this Application.
        AppLogDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis()
        StatsTracker.attach(app)
        AppReportUtils.init(app, BuildInfo.BUILD_TIME)
        // Every test begins after the first launch ping, so server counts read later do not
        // include it.
        waitFor("process launch ping") { server.uploads >= 1 }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun appStartRecordsLaunchThatIsUploadedAndLeavesDb() {
        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor("launch upload") { server.launches.isNotEmpty() }
        assertEquals("app", server.launches[0].get("group").asString)
        // Room rejects queries on the main thread by default, so every DAO call goes through
        // offMain.
        waitFor("launch rows deleted") { offMain { db.launchLogDao().findRecentStatusZeroLaunchLogs(10).size + db.launchLogDao().findStatusOneLaunchLogs().size } == 0 }
    }

    @Test
    fun localIdAlreadyStoredAtFirstStartLetsTheLaunchGoAtOnce() {
        StatisticUtils.putPref(app, "key_statistic_first_init", true)
        StatisticUtils.putPref(app, "key_statistic_localid", "stored-id")
        // The second start reads the two prefs stored above, unlike the one in setUp.
        startSdk()
        Robolectric.buildActivity(Activity::class.java).setup()
        waitFor("launch upload") { server.launches.isNotEmpty() }
    }

    @Test
    fun activityListedWhileStartedStillEndsItsRun() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        Thread.sleep(1100) // stays under a second are not reported
        // The filter is changed after the activity started and before it stops; the run must still
        // be uploaded.
        StatisticState.config.eventFilters = listOf(Activity::class.java.name)
        activity.pause().stop()
        waitFor("run upload") { server.runs.isNotEmpty() }
        assertEquals("app", server.runs[0].get("group").asString)
    }

    @Test
    fun identicalEventsAreMergedInOneUpload() {
        repeat(3) { EventTracker.track("user_font_120") }
        EventTracker.trackEvent("news", "news_health")
        // Four rows: three identical events plus one other.
        waitFor("events stored") { offMain { db.activityLogDao().countUnsentLogs() } == 4 }
        passBatchDelay()
        // Two uploads, because the three identical events are merged into one with eventValue 3.
        waitFor("events uploaded") { server.events.size == 2 }
        val merged = server.events.first { it.get("eventName").asString == "user_font_120" }
        assertEquals(3, merged.get("eventValue").asInt)
        assertEquals("news_health", server.events.first { it.get("eventName").asString == "news" }.get("subEvent").asString)
        waitFor("event rows deleted") { offMain { db.activityLogDao().getUnsentLogs().size + db.activityLogDao().getSentLogs().size } == 0 }
    }

    @Test
    fun tenPendingEventsGoAtOnceFewerWaitForTheBatch() {
        for (i in 1..10) EventTracker.track("e$i")
        // No batch delay is passed here; ten pending events are expected to go out on their own.
        waitFor("ten events uploaded without waiting") { server.events.size == 10 }
        EventTracker.track("e11")
        waitFor("eleventh stored") { offMain { db.activityLogDao().countUnsentLogs() } == 1 }
        // The eleventh event is stored but not yet sent, so the count stays at 10 until the delay
        // passes.
        assertEquals(10, server.events.size)
        passBatchDelay()
        waitFor("eleventh uploaded after the batch delay") { server.events.size == 11 }
    }

    @Test
    fun errorAnswerLeavesRowsForTheNextUpload() {
        server.setFailing(true)
        EventTracker.track("kept")
        waitFor("event stored") { offMain { db.activityLogDao().countUnsentLogs() } == 1 }
        // Taking the request count first lets the wait tell the rejected attempt apart from
        // earlier ones.
        val before = server.requests
        passBatchDelay()
        waitFor("rejected upload") { server.requests > before && offMain { db.activityLogDao().countUnsentLogs() } == 1 }
        server.setFailing(false)
        EventTracker.track("next")
        passBatchDelay()
        waitFor("both uploaded") { server.events.size == 2 }
    }

    @Test
    fun srcqidFromServerIsStored() {
        waitFor("srcqid stored") {
            StatisticUtils.getPreference(app, "key_statistic_srcqid", "") == BuildInfo.CHANNEL
        }
    }

    /** Lets the SDK's worker finish what is queued, then moves the clock past the 10 s batch delay. */
    private fun passBatchDelay() {
        // The worker's queue is drained first, so work it posts with a delay is scheduled before
        // the clock moves.
        shadowOf(LogReporter.getInstance().handler.looper).idle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
    }

    private fun <T> offMain(block: () -> T): T {
        var result: T? = null
        // join() waits for the thread and makes its write to result visible here.
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Polls with real sleeps: the SDK's worker and the http client run on their own threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // 500 polls of 20 ms give about 10 s before failing with the name of the awaited step.
        repeat(500) {
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
