package com.lorradex.textmagnifier.http

import com.lorradex.textmagnifier.http.bean.WeatherInfoBean
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * This suspends. A non-2xx answer throws HttpException instead of returning a body.
 */
interface WeatherApi {
    @GET
    suspend fun fetchLiveWeather(
        @Url url: String
    ): WeatherInfoBean
}
