/*
 * Live weather reading for one location, where every field is nullable text, including temperature
 * and humidity.
 */
package com.lorradex.textmagnifier.http.bean

class LiveWeatherBean {
    var province: String? = ""
    var city: String? = ""
    var adcode: String? = ""
    var weather: String? = ""
    var temperature: String? = ""
    var winddirection: String? = ""
    var windpower: String? = ""
    var humidity: String? = ""
    var reporttime: String? = ""
}
