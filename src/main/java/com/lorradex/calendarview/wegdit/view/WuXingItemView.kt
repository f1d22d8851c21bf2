package com.lorradex.calendarview.wegdit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lorradex.calendarview.data.bean.AlmanacDataBean
import lib.app.base.ext.splitItems
import app.calendar.binding.ItemAlmanacBinding
import lib.app.calendar.utils.AlmanacCalc
import lib.lunar.utils.DateUtils
import org.joda.time.LocalDate
import java.util.Calendar

open class WuXingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ItemAlmanacBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * -1 means no period is highlighted. It stays -1 for any date other than today.
     */
    private var currentTimeIndex = -1

    /**
     * Sets the index of the current two-hour period when the date is today, otherwise -1.
     */
    private fun updateCurrentTimeIndex(localDate: LocalDate) {
        currentTimeIndex = -1
        if (DateUtils.isToday(localDate)) {
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            // Odd hours are rounded up to the next even hour. For example 13 becomes 14, giving
            // index 7, and 0 gives index 0.
            val hourInt = if (hour % 2 == 1) (hour + 1) else hour
            // 24 (from 23) wraps to index 0, the period from 23:00 to 01:00.
            currentTimeIndex = if (hourInt == 24) 0 else hourInt / 2
        }
    }

    // Highlights the text when the index is the current two-hour period
    fun highlightIfCurrent(index: Int, view: TextView) {
        if (index == currentTimeIndex) {
            view.setTextColor(Color.parseColor("#C8893D"))
        } else {
            view.setTextColor(Color.parseColor("#222222"))
        }
    }

    fun setAlmanacData(almanacData: AlmanacDataBean) {
        binding.tvAlmanacWx.text = almanacData.wx
        binding.tvAlmanacCs.text = almanacData.cs
        binding.tvAlmanacZs.text = almanacData.zhishen
        binding.tvAlmanac12shen.text = almanacData.jianchu
        binding.tvAlmanacJsyq.text = almanacData.jsyq
        binding.tvAlmanacJrts.text = almanacData.taishen
        binding.tvAlmanacXsyj.text = almanacData.xsyj
        binding.tvAlmanac28star.text = almanacData.stars28
        binding.tvAlmanacPzbj.text = almanacData.pzbj
    }

    fun setJIXIONG(localDate: LocalDate) {
        // Must run first so highlightIfCurrent compares against this date's period.
        updateCurrentTimeIndex(localDate)
        AlmanacCalc.getHourLuckList(localDate).joinToString().splitItems().forEachIndexed { index, s ->
            if(index in 0..11) {
                val hourOffset = AlmanacCalc.getHourOffset(index * 2)
                val hourText = AlmanacCalc.getHourText(localDate.toDate(), hourOffset)
                // The child at index + 1 is used, so the first child of llHourJxCn is never
                // filled here. Each filled child must be a TextView.
                val tvJxCn = binding.llHourJxCn.getChildAt(index + 1) as TextView
                tvJxCn.text = hourText+s
                highlightIfCurrent(index, tvJxCn)
            }
        }
    }

}
