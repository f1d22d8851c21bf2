/*
 * Stand-in for NCalendar's month view (com.necer), which no registry serves: only what the app
 * calls, under readable names. Holds the legal holidays and make-up workdays a calendar marks.
 */
package com.necer.painter

import android.view.View
import org.joda.time.LocalDate

class InnerPainter(private val calendarView: View) {
    /** Days marked 休 (legal holiday) and 班 (make-up workday). */
    val holidayList = HashSet<LocalDate>()
    val workdayList = HashSet<LocalDate>()

    /** Takes both lists as "yyyy-MM-dd" dates; entries that are not dates are skipped. */
    fun setLegalHolidayList(holidays: List<String>, workdays: List<String>) {
        holidayList.clear()
        workdayList.clear()
        holidays.mapNotNullTo(holidayList) { parse(it) }
        workdays.mapNotNullTo(workdayList) { parse(it) }
        calendarView.invalidate()
    }

    private fun parse(date: String): LocalDate? = try {
        LocalDate.parse(date.trim())
    } catch (e: IllegalArgumentException) {
        null
    }
}
