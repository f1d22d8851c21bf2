package app.calendar.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.calendar.CalendarKeys
import app.calendar.DataHolder
import app.core.base.storage.PrefStore
import com.lorradex.calendarview.R
import com.lorradex.calendarview.wegdit.view.NumberPickerViewButtom
import com.lorradex.os.App
import com.necer.calendar.MonthCalendar
import holidayserver.HolidayServer
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {
    private val today = LocalDate(2026, 5, 12)
    private var server: HolidayServer? = null

    @Before
    fun setUp() {
        // Pins Joda's clock at 10:00 on the fixed day (start of day plus 36,000,000 ms), so
        // "today", the title and the selection never depend on when the test runs.
        DateTimeUtils.setCurrentMillisFixed(today.toDateTimeAtStartOfDay().millis + 10 * 3600_000L)
        // A new process: no year loaded yet.
        DataHolder.loadedYear = ""
    }

    @After
    fun tearDown() {
        // Only the holiday test starts a server; elsewhere this is null and no request can
        // succeed.
        server?.stop()
        // Set by the no-fill ad test; cleared so it cannot reach later tests in the same JVM.
        System.clearProperty("msdk.stub.noFill")
        // Gives Joda the real clock back for other test classes.
        DateTimeUtils.setCurrentMillisSystem()
    }

    /**
     * The getters look views up on every call, so they always follow the fragment's current view.
     */
    private class Screen(val controller: ActivityController<FragmentActivity>, val fragment: CalendarFragment) {
        val activity: FragmentActivity get() = controller.get()
        val root: View get() = fragment.requireView()
        val title: TextView get() = root.findViewById(R.id.tv_calendar_title)
        val jumpToday: View get() = root.findViewById(R.id.fl_jump_today)
        val calendar: MonthCalendar get() = root.findViewById(R.id.mc_calendar)
        val adSlot: ViewGroup get() = root.findViewById(R.id.fl_ad)
    }

    private fun open(): Screen {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = CalendarFragment()
        // commitNow attaches the fragment at once, so requireView works when the Screen is used.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return Screen(controller, fragment)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main loop until [done] or about 5 s (network answers come from other threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // 100 rounds of 50 ms sleep give the roughly 5 s bound, plus the time spent idling.
        repeat(100) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun showsThisMonthAndPickerMovesAndTodayReturns() {
        val screen = open()
        assertEquals("2026年5月", screen.title.text.toString())
        assertEquals(View.GONE, screen.jumpToday.visibility)
        // With null, the test expects the selection to land on the fixed today.
        screen.calendar.jumpDate(null)
        assertEquals(today, screen.calendar.selectedDate)

        screen.title.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val month = dialog.findViewById<NumberPickerViewButtom>(R.id.picker_month)
        assertEquals(5, month.value)
        // Changing only the month keeps the day of month, so the selection moves to the 12th of
        // that month.
        month.value = 8
        dialog.findViewById<View>(R.id.tv_picker_confirm).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("2026年8月", screen.title.text.toString())
        assertEquals(LocalDate(2026, 8, 12), screen.calendar.selectedDate)
        assertEquals(View.VISIBLE, screen.jumpToday.visibility)

        screen.jumpToday.performClick()
        idle()
        assertEquals("2026年5月", screen.title.text.toString())
        assertEquals(today, screen.calendar.selectedDate)
        assertEquals(View.GONE, screen.jumpToday.visibility)
    }

    @Test
    fun holidaysFromServerAreMarkedAndCachedForTheNextOpen() {
        server = HolidayServer.start()
        val first = open()
        val painter = first.calendar.calendarPainter
        // The holiday list fills only after the server answers on another thread, so it is polled
        // rather than checked once.
        assertTrue(waitFor { painter.holidayList.isNotEmpty() })
        assertTrue(LocalDate(2026, 5, 1) in painter.holidayList)
        assertTrue(LocalDate(2026, 5, 9) in painter.workdayList)
        assertFalse(LocalDate(2026, 5, 12) in painter.holidayList)
        val key = CalendarKeys.HOLIDAY_DATA_KEY_PREFIX + 2026
        assertNotNull(PrefStore.get(App.getApplication(), key))

        // The server is gone; the next start of the app's tab reads the year from the cache.
        server?.stop()
        server = null
        // The first screen is destroyed so nothing it still loads can reach the second screen's
        // painter.
        first.controller.pause().stop().destroy()
        // Without this reset the second open would treat the year as already loaded and not read
        // the cache.
        DataHolder.loadedYear = ""
        val second = open()
        val cached = second.calendar.calendarPainter
        assertTrue(waitFor { cached.holidayList.isNotEmpty() })
        // A day the first screen never checked, so it shows the whole year came back from the
        // stored data.
        assertTrue(LocalDate(2026, 10, 1) in cached.holidayList)
    }

    @Test
    fun failingServerLeavesNoMarks() {
        val screen = open()
        // No server is running, so the request fails; a false result after the full wait is the
        // pass condition, which makes this test take about 5 s.
        assertFalse(waitFor { screen.calendar.calendarPainter.holidayList.isNotEmpty() })
        assertTrue(screen.calendar.calendarPainter.workdayList.isEmpty())
        assertNull(PrefStore.get(App.getApplication(), CalendarKeys.HOLIDAY_DATA_KEY_PREFIX + 2026))
        assertEquals("2026年5月", screen.title.text.toString())
    }

    private fun showTab(screen: Screen) {
        val manager = screen.activity.supportFragmentManager
        // A hide followed by a show acts like switching to this tab; both ad tests depend on it to
        // fill or leave the slot.
        manager.beginTransaction().hide(screen.fragment).commitNow()
        manager.beginTransaction().show(screen.fragment).commitNow()
        idle()
    }

    @Test
    fun nativeAdPlaceholderFillsTheSlot() {
        val screen = open()
        showTab(screen)
        assertEquals(1, screen.adSlot.childCount)
        val ad = screen.adSlot.getChildAt(0) as ViewGroup
        assertTrue((0 until ad.childCount).any { (ad.getChildAt(it) as? TextView)?.text == "广告" })
    }

    @Test
    fun failedAdLeavesTheSlotEmpty() {
        // Set before the screen opens so the ad load reads it.
        System.setProperty("msdk.stub.noFill", "true")
        val screen = open()
        showTab(screen)
        assertEquals(0, screen.adSlot.childCount)
        assertEquals("2026年5月", screen.title.text.toString())
    }
}
