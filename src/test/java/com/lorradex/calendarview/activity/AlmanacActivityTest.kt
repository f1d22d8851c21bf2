package com.lorradex.calendarview.activity

import android.graphics.Color
import android.os.Looper
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import app.calendar.DataHolder
import app.calendar.dialog.MonthPickerDialog
import com.lorradex.calendarview.R
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlmanacActivityTest {
    /**
     * Compared as an exact int with currentTextColor, so this must equal the app's current-时辰
     * colour.
     */
    private val marked = Color.parseColor("#C8893D")

    /** Runs the main looper until [done] holds; the lookups finish on background threads. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun AlmanacActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Indexes of the 时辰 cells drawn in the current-时辰 colour. */
    private fun AlmanacActivity.markedHours(): List<Int> {
        val hours = findViewById<LinearLayout>(R.id.ll_hour_jx_cn)
        // Child 0 is left out and indexes are shifted down by one, so 0 names the cell at child 1.
        return (1 until hours.childCount).filter { (hours.getChildAt(it) as TextView).currentTextColor == marked }.map { it - 1 }
    }

    @Test
    fun showsTheAlmanacOfTheChosenDayAndMarksTheHourOnlyToday() {
        // Set before the activity is built, so its first draw already shows 2024-02-10.
        DataHolder.selectedDate.value = LocalDate(2024, 2, 10)
        val activity = Robolectric.buildActivity(AlmanacActivity::class.java).setup().get()
        // Both panels are awaited, because one being filled does not mean the other is.
        waitFor { activity.text(R.id.tv_almanac_yi).isNotEmpty() && activity.text(R.id.tv_almanac_jsyq).isNotEmpty() }

        assertEquals("2024年2月10日", activity.text(R.id.tv_calendar_title))
        assertEquals("正月初一", activity.text(R.id.tv_almanac_lunar))
        assertEquals("甲辰年 丙寅月 甲辰日 【属龙】", activity.text(R.id.tv_almanac_lunar_cn))
        assertEquals("黄道吉日", activity.text(R.id.tv_almanac_hs))
        assertEquals("祭祀  祈福  嫁娶  开市  交易  纳财", activity.text(R.id.tv_almanac_yi))
        assertEquals("上任  移徙  求医  动土  开仓  栽种  安葬  破土", activity.text(R.id.tv_almanac_ji))
        assertEquals("覆灯火", activity.text(R.id.tv_almanac_wx))
        assertEquals("冲狗(戊戌)煞南", activity.text(R.id.tv_almanac_cs))
        assertEquals("金匮(黄道)", activity.text(R.id.tv_almanac_zs))
        assertEquals("满日", activity.text(R.id.tv_almanac_12shen))
        assertEquals("金匮", activity.text(R.id.tv_almanac_jsyq))
        assertEquals("复日", activity.text(R.id.tv_almanac_xsyj))
        assertEquals("占门栖房内南", activity.text(R.id.tv_almanac_jrts))
        assertEquals("甲子凶", activity.text(R.id.tv_almanac_zi_hour))
        assertEquals("乙亥吉", activity.text(R.id.tv_almanac_hai_hour))
        assertEquals(emptyList<Int>(), activity.markedHours())

        // Picking today in the title's date picker moves every panel and marks the current 时辰.
        // The time zone puts the clock at 23:30, in the first 时辰 (子时, 23:00 to 01:00).
        val zone = TimeZone.getDefault()
        val jodaZone = DateTimeZone.getDefault()
        val day = 86_400_000L
        // Offset = (23:30 − now) mod 24 h, folded into ±12 h. At 10:00 UTC: 13:30 folds to −10:30,
        // so the clock reads 23:30 of the previous day.
        val offset = Math.floorMod((23 * 60 + 30) * 60_000L - System.currentTimeMillis(), day)
            .let { if (it >= day / 2) it - day else it }.toInt()
        // Both defaults change: Calendar.getInstance reads Java's zone and LocalDate() reads
        // Joda's.
        TimeZone.setDefault(SimpleTimeZone(offset, "23:30"))
        DateTimeZone.setDefault(DateTimeZone.forOffsetMillis(offset))
        try {
            // Read after the zone change, so this is the date at 23:30 in the new zone.
            val today = LocalDate()
            activity.findViewById<TextView>(R.id.tv_calendar_title).performClick()
            val picker = ShadowDialog.getLatestDialog() as MonthPickerDialog
            // The picker opens on the shown day, 10, not on today.
            assertEquals(10, picker.findViewById<NumberPicker>(R.id.picker_day).value)
            picker.setDate(Calendar.getInstance())
            picker.findViewById<TextView>(R.id.tv_picker_confirm).performClick()
            waitFor { activity.text(R.id.tv_calendar_title) == today.toString("yyyy年M月d日") }
            // 23:30 lies in 子时, the cell at index 0.
            assertEquals(listOf(0), activity.markedHours())
            assertEquals(lib.lunar.utils.DateUtils.getLunar(today)!!.lunarCn, activity.text(R.id.tv_almanac_lunar_cn))
        } finally {
            TimeZone.setDefault(zone)
            DateTimeZone.setDefault(jodaZone)
        }
    }
}
