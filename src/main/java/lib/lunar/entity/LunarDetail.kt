package lib.lunar.entity

/**
 * The lunar month and day of a date as written in the almanac, e.g. "正月" / "初一" (a leap month
 * reads "闰四月").
 */
class LunarDetail {
    /**
     * Both fields stay empty until getLunar fills them.
     */
    var month: String = ""
    var day: String = ""
}
