/*
 * Builds a toolbar from its XML attributes. The init block reads colors, the title size and three
 * optional drawables from the CalendarToolBar styleable. It applies the colors and size at once
 * and sets the images inside postAction. Callers then reach the back button, today button and
 * title through the getters or getBinding, and setCanBack shows or hides the back button.
 */
package com.lorradex.calendarview.wegdit.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorradex.calendarview.R
import lib.app.base.ext.postAction
import lib.app.base.ext.setVisible
import app.calendar.binding.CalendarToolbarBinding as LayoutCalendarToolbarBinding

open class CalendarToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCalendarToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Every read from this TypedArray must happen before recycle at the end of init. The
        // drawables are read into locals first, so the postAction block never touches the array.
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.CalendarToolBar)
        val statusBackground =
            attribute.getColor(
                R.styleable.CalendarToolBar_themeBackground, Color.parseColor("#D13F3F"))
        // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX. With
        // the default sp unit the size would be scaled a second time.
        val selectTvSize = attribute.getDimension(
            R.styleable.CalendarToolBar_selectTvSize,
            resources.getDimension(R.dimen.calendar_toolbar_tv)
        )
        val selectTvColor = attribute.getColor(
            R.styleable.CalendarToolBar_selectTvColor,
            Color.parseColor("#ffffff")
        )
        binding.tvCalendarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectTvSize)
        binding.tvCalendarTitle.setTextColor(selectTvColor)
        // One color fills both the status bar strip and the action bar.
        binding.calendarStatusBar.setBackgroundColor(statusBackground)
        binding.calendarActionBar.setBackgroundColor(statusBackground)
        val selectDateDrawable =
            attribute.getDrawable(R.styleable.CalendarToolBar_selectDateButton)
        val todayButtonDrawable =
            attribute.getDrawable(R.styleable.CalendarToolBar_todayButton)
        val backDrawable = attribute.getDrawable(R.styleable.CalendarToolBar_backButton)
        postAction {
            // Only the today button has a fallback image. A missing back or select-date drawable
            // leaves whatever image the layout already set.
            if (todayButtonDrawable != null) {
                getBinding().flJumpToday.setImageDrawable(todayButtonDrawable)
            } else {
                getBinding().flJumpToday.setImageResource(R.mipmap.icon_today)
            }
            if (backDrawable != null) {
                getBinding().back.setImageDrawable(backDrawable)
            }
            if (selectDateDrawable != null) {
                selectDateDrawable.setBounds(
                    0,
                    0,
                    selectDateDrawable.minimumWidth,
                    selectDateDrawable.minimumHeight
                )
                // The drawable goes in the right-hand slot, so it appears after the title text.
                getBinding().tvCalendarTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, selectDateDrawable, null
                )
            }
        }
        attribute.recycle()
    }

    fun setCanBack(context: Activity?, can: Boolean, color: String = "#000000") {
        binding.back.setVisible(can)
        // Nested posting defers the reassignment until after the status bar's pending work.
        // Setting layoutParams makes the bar request a new layout pass.
        binding.calendarStatusBar.post {
            postAction {
                // Reapplies the status bar's own layout params
                getBinding().calendarStatusBar.layoutParams = getBinding().calendarStatusBar.layoutParams
            }
        }
    }


    val backView: View get() = binding.back

    /**
     * Returns the same binding instance the view uses, so changes made through it act on the
     * displayed views.
     */
    fun getBinding(): LayoutCalendarToolbarBinding {
        return binding
    }

    val flJumpToday: View get() = binding.flJumpToday

    val tvCalendarTitle: TextView get() = binding.tvCalendarTitle
}
