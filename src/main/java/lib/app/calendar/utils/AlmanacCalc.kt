package lib.app.calendar.utils

import lib.lunar.utils.DateUtils
import org.joda.time.LocalDate
import java.util.Date

/**
 * The 黄道/黑道 gods of days and 时辰 and the 干支 of the 时辰.
 */
object AlmanacCalc {
    /** The twelve gods in their order; 青龙, 明堂, 金匮, 天德, 玉堂 and 司命 are 黄道 (吉). */
    val GODS = arrayOf("青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈")
    /**
     * Indices into GODS.
     */
    private val YELLOW = setOf(0, 1, 4, 5, 7, 10)

    /**
     * The god on [branch] under [ruler] (the month's branch for a day, the day's branch for a
     * 时辰): 青龙 stands on 申 under 子 and 午, and two branches further for each next ruler.
     */
    fun godIndex(ruler: Int, branch: Int): Int = Math.floorMod(branch - (2 * (ruler % 6) + 8), 12)

    fun isYellow(god: Int): Boolean = god in YELLOW

    /** God of the day, from the month's and the day's branch. */
    fun dayGod(date: LocalDate): Int = godIndex(DateUtils.monthZhi(date), DateUtils.dayGanZhi(date) % 12)

    /** "黄道吉日" on a day whose god is 黄道, else null. */
    fun getHs(date: Date): String? {
        val day = LocalDate.fromDateFields(date)
        // Outside the term table's years there is no answer.
        if (!DateUtils.inRange(day)) return null
        return if (isYellow(dayGod(day))) "黄道吉日" else null
    }

    /** 吉 or 凶 for each 时辰 of the day, 子 to 亥, from the gods the day's branch sets on them. */
    fun getHourLuckList(date: LocalDate): List<String> {
        val dayZhi = DateUtils.dayGanZhi(date) % 12
        // The day's branch is the ruler for all twelve 时辰.
        return (0..11).map { if (isYellow(godIndex(dayZhi, it))) "吉" else "凶" }
    }

    /** The 时辰 (0 = 子, 23:00-01:00) holding [hour]. */
    fun getHourOffset(hour: Int): Int = (hour + 1) / 2 % 12

    /** 干支 of 时辰 [offset] on [date]: 五鼠遁, the 子 hour of a 甲 or 己 day is 甲子. */
    fun getHourText(date: Date, offset: Int): String {
        // Hour 子 (offset 0) takes the stem of the date's own day.
        val dayGan = DateUtils.dayGanZhi(LocalDate.fromDateFields(date)) % 10
        // Example: on an 乙 day (1) the 子 hour gets stem 2, 丙子.
        val gan = (dayGan % 5 * 2 + offset) % 10
        return DateUtils.ganZhiName(DateUtils.ganZhiIndex(gan, offset))
    }
}
