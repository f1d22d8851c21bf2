package app.calendar.almanac

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarKeys
import app.calendar.api.RetrofitClient
import app.core.base.storage.PrefStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Legal holidays and make-up workdays of the shown year, as "yyyy-MM-dd" lists. A year is
 * fetched from the holiday server once and then read from the cache kept under
 * CalendarKeys.HOLIDAY_DATA_KEY_PREFIX + year.
 */
class CalendarViewModel : ViewModel() {
    private var holidayListener: ((ArrayList<String>, ArrayList<String>) -> Unit)? = null

    fun setHolidayListener(listener: (holidays: ArrayList<String>, workdays: ArrayList<String>) -> Unit) {
        holidayListener = listener
    }

    fun updateCalendar(context: Context, day: LocalDate) {
        val key = CalendarKeys.HOLIDAY_DATA_KEY_PREFIX + day.year
        // The launch is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val cached = PrefStore.get(context, key)
            // An empty cached string counts as missing and triggers a fetch.
            val data = if (cached.isNullOrEmpty()) {
                // Only a successful fetch is cached. A failure stores nothing, so the next call
                // tries the server again.
                fetchYear(day.year)?.also { PrefStore.put(key, it.toString()) }
            } else {
                JsonParser.parseString(cached).asJsonObject
            } ?: return@launch
            holidayListener?.invoke(dates(data, "holiday"), dates(data, "workday"))
        }
    }

    /** The year's data, or null when the server fails or answers with an error. */
    private suspend fun fetchYear(year: Int): JsonObject? = try {
        val response = RetrofitClient.getCalendarApi().fetchCalendarData("calendar/holiday/$year")
        val body = response?.data
        // Both the response ret of 200 and the body code of 0 are needed.
        if (response?.ret == 200 && body?.code == 0) body.data else null
    } catch (e: Exception) {
        Log.w(TAG, "holiday data of $year not loaded", e)
        null
    }

    private fun dates(data: JsonObject, name: String): ArrayList<String> =
        data.getAsJsonArray(name)?.mapTo(ArrayList()) { it.asString } ?: ArrayList()

    private companion object {
        const val TAG = "CalendarViewModel"
    }
}
