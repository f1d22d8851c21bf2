package app.common.date

import org.joda.time.LocalDate

/** Date checks of the calendar screens. */
object DateUtils {
    /**
     * Passes the date, null included, to the lunar library's check.
     */
    fun isToday(date: LocalDate?): Boolean = lib.lunar.utils.DateUtils.isToday(date)

    /** Name of the solar term that falls on [date], else null. */
    fun getSolarTerm(date: LocalDate?): String? = date?.let { lib.lunar.utils.DateUtils.solarTerm(it) }
}
