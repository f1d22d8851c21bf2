/*
 * Checks whether a timestamp falls on today's calendar date in the device's default time zone by
 * comparing yyyyMMdd strings.
 */
package wallpaper.util

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    fun isSameDay(timeMillis: Long): Boolean {
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val todayStr: String = sdf.format(Date())
        val targetDayStr: String = sdf.format(Date(timeMillis))
        return todayStr == targetDayStr
    }
}
