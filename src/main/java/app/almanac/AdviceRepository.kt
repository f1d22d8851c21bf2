package app.almanac

import android.content.Context
import app.advice.data.Advice
import app.advice.data.AlmanacDatabase
import lib.lunar.utils.DateUtils
import org.joda.time.LocalDate

/** 吉神宜趋, 凶神宜忌 and 胎神 of a day, looked up by the month's branch and the day's 干支. */
class AdviceRepository {
    companion object {
        val instance: AdviceRepository by lazy { AdviceRepository() }
    }

    suspend fun queryAdvice(context: Context, date: LocalDate?): Advice? {
        // Null or out-of-range dates return null without opening the database.
        if (date == null || !DateUtils.inRange(date)) return null
        val code = DateUtils.ZHI[DateUtils.monthZhi(date)]
        val dayGz = DateUtils.ganZhiName(DateUtils.dayGanZhi(date))
        // AutoCode is month branch + day 干支, the key built in fill, so at most one row comes back.
        return AlmanacDatabase.getInstance(context).adviceDao().query(code, dayGz)?.firstOrNull()
    }
}
