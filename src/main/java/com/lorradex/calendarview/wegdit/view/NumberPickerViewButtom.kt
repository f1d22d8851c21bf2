package com.lorradex.calendarview.wegdit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * One scrolling column (year, month or day) of the date picker.
 */
class NumberPickerViewButtom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {
    init {
        // This keeps the inner edit field from taking focus, so values are picked by scrolling,
        // not typed. Scrolling stops at the ends.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }
}
