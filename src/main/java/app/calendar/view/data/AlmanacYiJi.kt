package app.calendar.view.data

import android.content.Context
import app.advice.data.AlmanacDatabase
import app.advice.data.YjData
import app.almanac.AlmanacUtils
import lib.lunar.utils.DateUtils
import org.joda.time.LocalDate

/** 宜/忌 of a day, looked up by its 建除 and its 干支; a day with no row gives an empty YjData. */
object AlmanacYiJi {
    suspend fun loadYiJi(context: Context, date: LocalDate): YjData {
        if (!DateUtils.inRange(date)) return YjData()
        // Same 建除 index the database fill used, so the key matches stored rows.
        val jx = AlmanacUtils.JIANCHU[AlmanacUtils.instance.jianchuIndex(date)]
        val gz = DateUtils.ganZhiName(DateUtils.dayGanZhi(date))
        // Never null: no matching row gives an empty YjData.
        return AlmanacDatabase.getInstance(context).yjDao().query(jx, gz).firstOrNull() ?: YjData()
    }
}
