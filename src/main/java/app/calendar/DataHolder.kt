/*
 * Holds process-wide companion state: an observable selected LocalDate and a mutable loaded-year
 * string.
 */
package app.calendar

import androidx.lifecycle.MutableLiveData
import org.joda.time.LocalDate

class DataHolder {
    companion object {
        val selectedDate: MutableLiveData<LocalDate> = MutableLiveData<LocalDate>()
        var loadedYear: String = ""
    }
}
