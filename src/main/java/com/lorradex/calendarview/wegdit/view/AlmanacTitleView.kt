/*
 * Fills an almanac header from a LocalDate. Each setter takes a date or string, asks AlmanacCalc
 * or DateUtils for a value and writes it into the inflated binding's views. The setters are
 * independent of each other and keep no state between calls.
 */
package com.lorradex.calendarview.wegdit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import lib.app.base.ext.setVisible
import lib.app.base.ext.setVisibleAll
import app.calendar.binding.AlmanacTitleViewBinding as LayoutAlmanacTitleViewBinding
import lib.app.calendar.utils.AlmanacCalc
import lib.lunar.entity.LunarDetail
import lib.lunar.entity.LunarInfo
import lib.lunar.utils.DateUtils
import org.joda.time.LocalDate

open class AlmanacTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout and the
     * binding fields refer to them.
     */
    private val binding = LayoutAlmanacTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.dateUpButton.setOnClickListener {  }
        binding.dateDownButton.setOnClickListener {  }
    }

    fun setHS(localDate: LocalDate) {
        // getHs takes a java.util.Date, so the LocalDate is first converted to midnight in the
        // default time zone.
        val hs = AlmanacCalc.getHs(localDate.toDate())
        // vAlmanacHs and tvAlmanacHs are toggled together. Text is written only when there is a
        // value, so a hidden view keeps its earlier text.
        if(hs.isNullOrEmpty()) {
            setVisibleAll(false, binding.vAlmanacHs, binding.tvAlmanacHs)
        } else {
            setVisibleAll(true, binding.vAlmanacHs, binding.tvAlmanacHs)
            binding.tvAlmanacHs.text = hs
        }
    }

    fun setLunar(localDate: LocalDate){
        val lunar = DateUtils.getLunar(localDate)
        // Missing lunar data falls back to fresh instances for the month and day text
        binding.tvAlmanacLunar.text = "${((lunar ?: LunarInfo::class.java.newInstance()).detail ?: LunarDetail::class.java.newInstance()).month}${((lunar ?: LunarInfo::class.java.newInstance()).detail ?: LunarDetail::class.java.newInstance()).day}"
        // A null lunar result sets null text, which a TextView shows as empty.
        binding.tvAlmanacLunarCn.text = lunar?.lunarCn
    }

    fun setSolarTerm(solarTerm: String?) {
        // The term is visible only when it is non-empty. Null is written as "" so no earlier term
        // stays in the view.
        binding.tvAlmanacSolarTerm.setVisible(!solarTerm.isNullOrEmpty())
        binding.tvAlmanacSolarTerm.text = solarTerm ?: ""
    }
}
