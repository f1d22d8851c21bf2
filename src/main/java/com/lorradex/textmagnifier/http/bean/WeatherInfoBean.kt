/*
 * Weather response: status fields plus a nullable list of live readings.
 */
package com.lorradex.textmagnifier.http.bean

class WeatherInfoBean {
    var status: String = ""
    var info: String? = ""
    var infocode: String = ""
    var lives: List<LiveWeatherBean>? = null
}
