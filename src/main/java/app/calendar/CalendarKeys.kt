package app.calendar

/**
 * @ Name ：CalendarKeys
 * @ Description: 常量配置类
 */
object CalendarKeys {
    /**
     * 日历名称 key
     */
    const val NAME_KEY = "sp_calendar_name"


    /**
     * 节假日 Date 数据列表 存储 key
     */
    const val HOLIDAY_DATA_KEY_PREFIX = "sp_calendar_holiday_data_"


}
