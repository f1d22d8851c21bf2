package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.calendar.api.RetrofitClient
import app.lib.base.http.callback.ApiCallback
import app.viewmodel.ApiViewModel
import com.lorradex.textmagnifier.http.WeatherApi
import com.lorradex.textmagnifier.http.bean.LiveWeatherBean
import com.lorradex.textmagnifier.http.bean.WeatherInfoBean

class WeatherViewModel : ApiViewModel() {

    /**
     * The latest live weather; left unchanged when a request fails.
     */
    val weather = MutableLiveData<LiveWeatherBean>()

    fun refresh() {
        callApi({
            // A new service is made on every refresh. The absolute URL given through @Url replaces
            // any base URL of the client.
            RetrofitClient.createService(WeatherApi::class.java).fetchLiveWeather(LIVE_WEATHER_URL)
        }, object : ApiCallback<WeatherInfoBean> {
            override fun onSuccess(result: WeatherInfoBean?) {
                // status "1" is success; the first live record is the requested city's
                val live = result?.takeIf { it.status == "1" }?.lives?.firstOrNull() ?: return
                weather.value = live
            }

            // The error is dropped, so observers keep the last weather.
            override fun onError(code: Int, message: String) {
            }
        })
    }

    companion object {
        /**
         * 实时天气: without a city the server answers for the caller's city.
         */
        const val LIVE_WEATHER_URL = "http://weather.service.example/v3/weather/weatherInfo?extensions=base"
    }
}
