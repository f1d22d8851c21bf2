package app.almanac

import lib.app.calendar.utils.AlmanacCalc
import lib.lunar.utils.DateUtils
import org.joda.time.LocalDate

/**
 * The day's almanac values that follow from its 干支 and month: 彭祖百忌, 纳音五行, 冲煞, 值神, 建除
 * and 二十八宿. A null date, or one outside 1900-2100, gives null.
 */
class AlmanacUtils {
    companion object {
        val instance: AlmanacUtils by lazy { AlmanacUtils() }

        /**
         * Shared with the database fill and AlmanacYiJi. The order must stay 建 first, as both
         * index into it.
         */
        val JIANCHU = arrayOf("建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭")

        private val PENGZU_GAN = arrayOf(
            "甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮", "戊不受田田主不祥",
            "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强"
        )
        private val PENGZU_ZHI = arrayOf(
            "子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香", "辰不哭泣必主重丧",
            "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房", "酉不会客醉坐颠狂",
            "戌不吃犬作怪上床", "亥不嫁娶不利新郎"
        )

        /** 纳音 of each pair of 干支, 甲子乙丑 first. */
        private val NAYIN = arrayOf(
            "海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土", "白蜡金", "杨柳木",
            "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "砂中金", "山下火", "平地木", "壁上土", "金箔金",
            "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"
        )
        private val ANIMALS = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")

        /** 煞 of the day by its branch's triple: 申子辰 南, 亥卯未 西, 寅午戌 北, 巳酉丑 东. */
        private val SHA = arrayOf("南", "东", "北", "西")

        /** 角 is the mansion of a Thursday; 1970-01-01 (a Thursday) was 斗. */
        private val STARS28 = arrayOf(
            "角木蛟", "亢金龙", "氐土貉", "房日兔", "心月狐", "尾火虎", "箕水豹", "斗木獬", "牛金牛", "女土蝠",
            "虚日鼠", "危月燕", "室火猪", "壁水貐", "奎木狼", "娄金狗", "胃土雉", "昴日鸡", "毕月乌", "觜火猴",
            "参水猿", "井木犴", "鬼金羊", "柳土獐", "星日马", "张月鹿", "翼火蛇", "轸水蚓"
        )
    }

    /**
     * The day's 干支 index, 0..59 with 甲子 = 0. Null when the date is null or out of range.
     */
    private fun dayGz(date: LocalDate?): Int? = date?.takeIf { DateUtils.inRange(it) }?.let { DateUtils.dayGanZhi(it) }

    /** 建除 of the day: 建 on the day whose branch is the month's, then on in order. */
    fun jianchuIndex(date: LocalDate): Int = Math.floorMod(DateUtils.dayGanZhi(date) % 12 - DateUtils.monthZhi(date), 12)

    /**
     * Stem is index % 10 and branch is index % 12. For example, 0 gives the 甲 and 子 sayings.
     */
    fun getPzbj(date: LocalDate?): String? = dayGz(date)?.let { "${PENGZU_GAN[it % 10]} ${PENGZU_ZHI[it % 12]}" }

    /**
     * Two consecutive 干支 share one 纳音: indexes 0 and 1 both give 海中金.
     */
    fun getWx(date: LocalDate?): String? = dayGz(date)?.let { NAYIN[it / 2] }

    /** The branch six on clashes, with the stem four on that the day's stem overcomes, e.g. 冲狗(戊戌)煞南. */
    fun getCs(date: LocalDate?): String? = dayGz(date)?.let {
        // Day 甲辰 (40): branch 4 + 6 = 10, which is 戌 (狗).
        val zhi = (it + 6) % 12
        // Stem (0 + 4) % 10 = 4, which is 戊. With SHA[4 % 4] = 南 this gives 冲狗(戊戌)煞南.
        val clash = DateUtils.ganZhiIndex((it + 4) % 10, zhi)
        "冲${ANIMALS[zhi]}(${DateUtils.ganZhiName(clash)})煞${SHA[it % 12 % 4]}"
    }

    fun getZhishen(date: LocalDate?): String? = date?.takeIf { DateUtils.inRange(it) }?.let {
        val god = AlmanacCalc.dayGod(it)
        AlmanacCalc.GODS[god] + if (AlmanacCalc.isYellow(god)) "(黄道)" else "(黑道)"
    }

    fun getJianchu(date: LocalDate?): String? = date?.takeIf { DateUtils.inRange(it) }?.let { JIANCHU[jianchuIndex(it)] + "日" }

    /**
     * No range check, so any date gives a mansion. Epoch day 0 + 7 = 7, which is 斗木獬.
     */
    fun getStars28(date: LocalDate?): String? = date?.let { STARS28[Math.floorMod(DateUtils.epochDay(it) + 7, 28L).toInt()] }
}
