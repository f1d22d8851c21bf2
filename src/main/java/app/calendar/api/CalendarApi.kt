/*
 * Declares one Retrofit suspend GET whose full URL is passed per call, parsed into a nullable
 * BaseResponse wrapping a JsonObject.
 */
package app.calendar.api

import com.lorradex.libcore.http.bean.BaseResponse as CalendarBaseResponse
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarApi {
@GET
suspend fun fetchCalendarData(
@Url url: String
): CalendarBaseResponse<JsonObject>?
}
