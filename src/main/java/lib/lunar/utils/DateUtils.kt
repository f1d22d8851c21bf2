package lib.lunar.utils

import lib.lunar.entity.LunarDetail
import lib.lunar.entity.LunarInfo
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * The Chinese calendar from 1900 to 2100 (Beijing time): lunar dates, the 24 solar terms and the
 * 干支 of year, month and day. The two tables were derived from the computed new moons and solar
 * longitudes (the month holding the winter solstice is the 11th; in a year of 13 months the first
 * month without a principal term is the leap month).
 */
object DateUtils {
    val GAN = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    val ZHI = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    private val ANIMALS = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val DAY_TENS = arrayOf("初", "十", "廿", "三")
    private val DIGITS = arrayOf("十", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /** Solar terms in calendar order, starting with 小寒 in January. */
    val SOLAR_TERMS = arrayOf(
        "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
        "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    )

    const val FIRST_YEAR = 1900
    const val LAST_YEAR = 2100

    /**
     * One lunar year from 1900 on in five hex digits: bits 5-16 set for the 30-day months 1-12,
     * bit 4 set when the leap month has 30 days, bits 0-3 the leap month (0: none).
     */
    private const val LUNAR_YEARS =
        "17a480ea401d4a0165450c96015360154d40ad4016b20175420ea401b4a6164a01496012975155a00ad400b6a21b5201d257" +
        "1b2401a4a01a5a514ac0056c015ab40da801d5201e9421d2400d4c60a56014ae012ad516b400da800ec330e9201627715260" +
        "0a5600a376155a00ad401b4b417480169201a962152a0155a70a6c0155a0159550b6401b4a01d4531a9400b2a8152e00aac0" +
        "0aea615aa00da400eaa41d4a00c9400c9e31536015b470ad4016d201764516a40164a0165641496015568055a00ada00b536" +
        "1b5201b2401d2a41a4a01c9aa14ac0056c005ea60daa01d5201ea451d2401a4c00a5c314ae015ac806b400daa016d250e920" +
        "0d260153640a56014b60155c20ad401baa717480169201aa65152a00a5a00aba4156a0175490ba401b4a01d1561a940192a0" +
        "153c40aac0156a015b420da400eca60e4a00c9600cae5195600ab400adc316d201ea4b16a40164a01a176149600956005765" +
        "0b5a016d401b5421b2401d4a71a4a014aa0149b5096c00b6a00da531d9201f2481d2401a4c00a2d614ae00aac006cb40eaa0" +
        "0e9200e9630d260155670a56014b60157450ad4016ca017544169401b2a8152a00a5a00ada6156a00b5400baa41b4a01a940" +
        "1c9a3192c0199c70aac0156a015a550da401d4a00e5440d1600d2e8095600ab600aad616d400ea40172a4168a015160149e2" +
        "09560"

    /** Lunar 1900 正月初一. */
    private val LUNAR_EPOCH = LocalDate(1900, 1, 31)

    /** Earliest day of the month of each solar term over 1900-2100. */
    private val TERM_BASE = intArrayOf(4, 19, 3, 18, 4, 19, 4, 19, 4, 20, 4, 20, 6, 22, 6, 22, 6, 22, 7, 22, 6, 21, 6, 21)

    /**
     * Twelve hex digits a year from 1900 on, one for each month: the days past [TERM_BASE] of its
     * two terms, four times the first plus the second.
     */
    private const val TERM_DAYS =
        "95a59a599aa5a5a6aa9aaaa9a9aaaeaaaaaaaafaeeaeeaaaeaa59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaafaeeaeeaaaeaa59a599aa595a6aa9aaaa9" +
        "a9aaaaaaaaaaaafaaeaeeaaaaaa59a59969595a6aa9a9aa9a5a6aaaaaaaaaabaaeaaeaaaaaa59a59969595a69a9a9aa5a5a6aaaaaaa9aabaaeaaeaaa" +
        "aaa59a59969595a59a9a9aa5a5a6aaaaaaa9a9aaaeaaeaaaaaa59a59969595a59a9a9aa5a5a6aa9aaaa9a9aaaeaaaaaaaaa59959955595a59a599aa5" +
        "a5a6aa9aaaa9a9aaaeaaaaaaaaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaa" +
        "aaa59959955595a59a599aa5a5a6aa9aaaa9a9a6aaaaaaaaaaa55959955595a59a59969595a6aa9a9aa9a5a6aaaaaaaaaa655955955555a59a599695" +
        "95a59a9a9aa9a5a6aaaaaaa9aa655955955555a59a59969595a59a9a9aa5a5a6aa9aaaa9aa555955955555a59a59969595a59a599aa5a5a6aa9aaaa9" +
        "a9555955555555a59959955595a59a599aa5a5a6aa9aaaa9a9555555555555a59959955595a59a599aa5a5a6aa9aaaa9a9555555555555a599599555" +
        "95a59a599aa5a5a6aa9aaaa9a9555555555555a55959955595a59a599aa5a5a6aa9a9aa9a9515555555555a55955955595a59a59969595a69a9a9aa9" +
        "a5515555555555655955955555a59a59969595a59a9a9aa9a5515545555555655955955555a59a59969595a59a5a9aa5a55155455554555559555555" +
        "55a59959969595a59a599aa5a5515545555454555955555555a59959955595a59a599aa5a5515545555454555555555555a59959955595a59a599aa5" +
        "a5515545555454555555555555a59959955595a59a599aa5a5515545555454555555555555a55955955595a59a599aa5a55145454554545155555555" +
        "55a55955955595a59a5996a5a5514545455454515545555555655955955595a59a59969595504505455450515545555555655955955555a599599695" +
        "95504504455050515545555455555955555555a59959969595504504455050515545555454555555555555a599599555955045044550505155455554" +
        "54555555555555a59959955595504504455050515545555454555555555555a55955955595504504455050515545455454555555555555a559559555" +
        "95504504415050514545455454515545555555a55955955595504504415050504545455454515545555555a559559555955044044140405045044554" +
        "505155455555555559555555555044044140405045044554505155455554555555555555555044044140405045044550505155455554545555555555" +
        "555044044000405045044550505155455554545555555555555044044000405045044550505155455554545555555555555004004000405045044550" +
        "505145454554545555555555555004004000405045044150505145454554545155455555555004004000405045044150505045054554545155455555" +
        "551004004000405044044140405045044554505155455555550000000000005044044140405045044554505155455555550000000000005044044040" +
        "405045044550505155455554540000000000005044044000405045044550505155455554540000000000005004004000405045044550505145455554" +
        "545555555555"

    /**
     * Year 1900 reads characters 0-4. A year outside the table throws.
     */
    private fun lunarYear(year: Int): Int = LUNAR_YEARS.substring((year - FIRST_YEAR) * 5, (year - FIRST_YEAR) * 5 + 5).toInt(16)

    /**
     * Month 1 is bit 5, and month 12 is bit 16.
     */
    private fun monthDays(info: Int, month: Int): Int = if (info shr (4 + month) and 1 == 1) 30 else 29

    private fun leapMonth(info: Int): Int = info and 0xf

    private fun leapDays(info: Int): Int = if (leapMonth(info) == 0) 0 else if (info and 0x10 != 0) 30 else 29

    /**
     * Always between 348 (twelve 29-day months) and 390 (thirteen 30-day months).
     */
    private fun yearDays(info: Int): Int = (1..12).sumOf { monthDays(info, it) } + leapDays(info)

    /** Day of the month on which solar term [index] (0 = 小寒) falls in [year]. */
    fun termDay(year: Int, index: Int): Int {
        // Terms 2n and 2n+1 share month digit n. For example, digit 9 puts the first term 2 days
        // and the second 1 day past their bases.
        val digit = Character.digit(TERM_DAYS[(year - FIRST_YEAR) * 12 + index / 2], 16)
        return TERM_BASE[index] + if (index % 2 == 0) digit / 4 else digit % 4
    }

    fun inRange(date: LocalDate): Boolean = date.year in FIRST_YEAR..LAST_YEAR

    /** Name of the solar term that falls on [date], or null. */
    fun solarTerm(date: LocalDate): String? {
        if (!inRange(date)) return null
        // Takes a month's first term to fall before the 15th and its second on or after it.
        val index = (date.monthOfYear - 1) * 2 + if (date.dayOfMonth < 15) 0 else 1
        return if (termDay(date.year, index) == date.dayOfMonth) SOLAR_TERMS[index] else null
    }

    /** Days from 1970-01-01 (the 干支 and mansion cycles count whole days). */
    fun epochDay(date: LocalDate): Long =
        Math.floorDiv(date.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis, 86_400_000L)

    /** Index 0-59 (甲子 = 0) of the day's 干支. 1970-01-01 was 辛巳 (17). */
    fun dayGanZhi(date: LocalDate): Int = Math.floorMod(epochDay(date) + 17, 60L).toInt()

    /**
     * Index 0-11 (子 = 0) of the month's branch: months run from one 节 (the even-numbered terms:
     * 小寒, 立春, 惊蛰, ...) to the next; 立春 opens 寅.
     */
    fun monthZhi(date: LocalDate): Int {
        val m = date.monthOfYear
        // (m - 1) * 2 is the month's first term, its 节.
        val passed = date.dayOfMonth >= termDay(date.year, (m - 1) * 2)
        // Example: 1 January, before 小寒, gives 0 (子), and a date after 立春 in February gives 2 (寅).
        // December after 大雪 wraps to 0.
        return Math.floorMod(if (passed) m else m - 1, 12)
    }

    /** The year as the 干支 count has it: it changes at 立春. */
    fun ganZhiYear(date: LocalDate): Int {
        // Term 2 is 立春, so January and early February belong to the previous year.
        val beforeSpring = date.monthOfYear < 2 || (date.monthOfYear == 2 && date.dayOfMonth < termDay(date.year, 2))
        return if (beforeSpring) date.year - 1 else date.year
    }

    /** Index 0-59 of the year's 干支 (1984 was 甲子). */
    fun yearGanZhi(date: LocalDate): Int = Math.floorMod(ganZhiYear(date) - 1984, 60)

    /** Index 0-59 of the month's 干支: 五虎遁, the 寅 month of a 甲 or 己 year is 丙寅. */
    fun monthGanZhi(date: LocalDate): Int {
        val zhi = monthZhi(date)
        val yearGan = yearGanZhi(date) % 10
        // Months after 寅 add one stem each. In a 甲 year, 寅 is 丙 and 卯 is 丁.
        val gan = ((yearGan % 5) * 2 + 2 + Math.floorMod(zhi - 2, 12)) % 10
        return ganZhiIndex(gan, zhi)
    }

    /**
     * gan and zhi must have the same parity, or the index names another pair. Example: 甲戌 (0, 10)
     * gives 10. The +60 keeps the value positive.
     */
    fun ganZhiIndex(gan: Int, zhi: Int): Int = (6 * gan - 5 * zhi + 60) % 60

    /**
     * Expects 0-59. A negative index throws.
     */
    fun ganZhiName(index: Int): String = GAN[index % 10] + ZHI[index % 12]

    fun getLunar(localDate: LocalDate): LunarInfo? {
        // Null before lunar 1900 正月初一 or after 2100.
        if (localDate.isBefore(LUNAR_EPOCH) || localDate.year > LAST_YEAR) return null
        var offset = (epochDay(localDate) - epochDay(LUNAR_EPOCH)).toInt()
        var year = FIRST_YEAR
        // Walks off whole lunar years; offset then counts days into that year.
        while (offset >= yearDays(lunarYear(year))) {
            offset -= yearDays(lunarYear(year))
            year++
        }
        val info = lunarYear(year)
        var month = 1
        var leap = false
        while (true) {
            val days = if (leap) leapDays(info) else monthDays(info, month)
            if (offset < days) break
            offset -= days
            // A leap month follows the ordinary month of the same number. After it, counting moves
            // on to the next month.
            if (!leap && leapMonth(info) == month) leap = true else { leap = false; month++ }
        }
        val day = offset + 1
        val detail = LunarDetail()
        detail.month = (if (leap) "闰" else "") + MONTHS[month - 1] + "月"
        detail.day = when (day) {
            // 10 and 20 need their own names, because the rule would give 十十 and 廿十.
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> DAY_TENS[day / 10] + DIGITS[day % 10]
        }
        val lunar = LunarInfo()
        lunar.detail = detail
        // The year's 干支 and animal change at 立春, not at the lunar new year.
        val yearGz = yearGanZhi(localDate)
        lunar.lunarCn = "${ganZhiName(yearGz)}年 ${ganZhiName(monthGanZhi(localDate))}月 " +
            "${ganZhiName(dayGanZhi(localDate))}日 【属${ANIMALS[yearGz % 12]}】"
        return lunar
    }

    /**
     * Compares with today in the default time zone; null is never today.
     */
    fun isToday(localDate: LocalDate?): Boolean = localDate == LocalDate()
}
