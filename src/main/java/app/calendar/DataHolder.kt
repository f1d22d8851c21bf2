package app.calendar

import app.common.data.DataStore
import org.joda.time.LocalDate as CalendarDay

class DataHolder {
    companion object {
        /**
         * Process-wide shared state held in the companion; every caller sees the same store and
         * value.
         */
        val selectedDate: DataStore<CalendarDay> = DataStore<CalendarDay>()
        var loadedYear: String = ""
    }
}
