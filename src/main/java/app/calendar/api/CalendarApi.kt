package app.calendar.api

import com.lorradex.calendarview.http.bean.CalendarBaseResponse
import d.f.c.o
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarApi {
@GET
suspend fun fetchCalendarData(
@Url url: String
): CalendarBaseResponse<o>?
}
