package app.util

import com.lorradex.magnifier.R

object WeatherIconHelper {

    /**
     * Icon for a weather text such as "晴", "多云", "小雨" or "雨夹雪"; the first matching word wins.
     */
    fun getWeatherIcon(weather: String?): Int {
        val text = weather ?: ""
        // Order matters. "雨夹雪" holds both 雪 and 雨 and gives snow. "阴转多云" gives overcast. Null or
        // empty text gives unknown.
        return when {
            text.contains("雪") -> R.drawable.weather_snow
            text.contains("雨") -> R.drawable.weather_rain
            text.contains("雾") || text.contains("霾") || text.contains("沙") || text.contains("尘") -> R.drawable.weather_fog
            text.contains("阴") -> R.drawable.weather_overcast
            text.contains("云") -> R.drawable.weather_cloudy
            text.contains("晴") -> R.drawable.weather_sunny
            else -> R.drawable.weather_unknown
        }
    }
}
