package com.lorradex.calendarview.data.bean

/** The almanac values of one day shown in the detail grid. */
class AlmanacDataBean {
    /**
     * Every value is optional text; nothing here checks or formats it.
     */
    var pzbj: String? = null
    var jsyq: String? = null
    var xsyj: String? = null
    var taishen: String? = null
    var wx: String? = null
    var cs: String? = null
    var zhishen: String? = null
    var jianchu: String? = null
    var stars28: String? = null
}
