/*
 * Shows the yi and ji strings of a YjData in two text views. Both go through one helper, so empty
 * values and spacing are handled the same way.
 */
package com.lorradex.calendarview.wegdit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.advice.data.YjData
import app.calendar.binding.CalendarYiJiBinding as LayoutCalendarYiJiBinding

open class AlmanacYiJiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr)  {
    private val binding = LayoutCalendarYiJiBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * TextUtils.isEmpty treats null as empty, so the fixed placeholder covers both cases.
     * Otherwise each single space is doubled, e.g. "a b" becomes "a  b".
     */
    private fun setYiJiText(textView: TextView, data: String?) {
        textView.text = if (TextUtils.isEmpty(data)) {
            "无"
        } else data?.replace(" ", "  ")
    }

    fun setTitleAndYIJI(yiji: YjData){
        setYiJiText(binding.tvAlmanacYi, yiji.yi)
        setYiJiText(binding.tvAlmanacJi, yiji.ji)
    }
}
