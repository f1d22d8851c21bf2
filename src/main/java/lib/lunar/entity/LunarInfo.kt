package lib.lunar.entity

/**
 * A date in the lunar calendar: [detail] holds the month and day, [lunarCn] the full line with the
 * 干支 of year, month and day and the year's animal, e.g. "甲辰年 丙寅月 甲辰日 【属龙】".
 */
class LunarInfo {
    /**
     * getLunar always sets it.
     */
    var detail: LunarDetail? = null
    var lunarCn: String = ""
}
