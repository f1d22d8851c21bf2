package lib.lunar.utils

import app.almanac.AlmanacUtils
import lib.app.calendar.utils.AlmanacCalc
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChineseCalendarTest {
    private fun lunar(y: Int, m: Int, d: Int): String {
        val info = DateUtils.getLunar(LocalDate(y, m, d))!!
        // Month and day joined, then a space and the 干支 text; substringBefore(' ') keeps only the
        // date.
        return info.detail!!.month + info.detail!!.day + " " + info.lunarCn
    }

    @Test
    fun lunarDatesAndGanZhi() {
        // The 干支 year and month turn at 立春 (2024-02-04), not at the lunar new year.
        assertEquals("腊月廿四 癸卯年 乙丑月 丁酉日 【属兔】", lunar(2024, 2, 3))
        assertEquals("腊月廿五 甲辰年 丙寅月 戊戌日 【属龙】", lunar(2024, 2, 4))
        // 2023 has a leap second month.
        assertEquals("闰二月初一 癸卯年 乙卯月 己卯日 【属兔】", lunar(2023, 3, 22))
        assertEquals("腊月廿九", lunar(2025, 1, 28).substringBefore(' '))
        assertEquals("冬月廿五 己卯年 丙子月 戊午日 【属兔】", lunar(2000, 1, 1))
        // 1900-01-31 is the earliest date with a lunar result; the day before gives null.
        assertEquals("正月初一", lunar(1900, 1, 31).substringBefore(' '))
        assertNull(DateUtils.getLunar(LocalDate(1900, 1, 30)))
    }

    @Test
    fun solarTerms() {
        assertEquals("立春", DateUtils.solarTerm(LocalDate(2024, 2, 4)))
        assertEquals("春分", DateUtils.solarTerm(LocalDate(2024, 3, 20)))
        assertEquals("冬至", DateUtils.solarTerm(LocalDate(2024, 12, 21)))
        // 冬至 fell on 12-22 in 2023 but on 12-21 in 2024.
        assertEquals("冬至", DateUtils.solarTerm(LocalDate(2023, 12, 22)))
        // A day that starts no term gives null.
        assertNull(DateUtils.solarTerm(LocalDate(2024, 12, 22)))
    }

    @Test
    fun almanacValuesOf20240210() {
        val day = LocalDate(2024, 2, 10)
        val almanac = AlmanacUtils.instance
        assertEquals("甲不开仓财物耗散 辰不哭泣必主重丧", almanac.getPzbj(day))
        // 角 falls on Thursdays: 2024-02-08 was one.
        assertEquals("角木蛟", almanac.getStars28(LocalDate(2024, 2, 8)))
        // 五鼠遁: a 甲 day's 子 hour is 甲子, its 午 hour 庚午.
        assertEquals("甲子", AlmanacCalc.getHourText(day.toDate(), 0))
        // getHourOffset(12) turns clock hour 12 into the 午 index.
        assertEquals("庚午", AlmanacCalc.getHourText(day.toDate(), AlmanacCalc.getHourOffset(12)))
    }
}
