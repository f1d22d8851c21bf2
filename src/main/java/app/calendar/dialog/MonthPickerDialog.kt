package app.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.calendar.binding.DatePickerBinding
import com.lorradex.calendarview.R
import java.util.Calendar

/**
 * 年月日选择弹窗. The date set with setDate is shown when the dialog opens; 确定 hands the picked
 * day to the listener, and every close ends with onFinish.
 */
class MonthPickerDialog(context: Context?) : Dialog(context) {

    interface DatePickListener {
        fun onFinish()

        fun onLunarChanged(isLunar: Boolean)

        fun onDatePicked(calendarData: Calendar)
    }

    private val calendar: Calendar = Calendar.getInstance()
    private var listener: DatePickListener? = null
    private var binding: DatePickerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_month_picker)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // Inflates into ll_date_picker, so it must follow setContentView.
        val picker = DatePickerBinding.inflate(layoutInflater, findViewById<LinearLayout>(R.id.ll_date_picker))
        picker.pickerYear.minValue = MIN_YEAR
        picker.pickerYear.maxValue = MAX_YEAR
        picker.pickerMonth.minValue = 1
        picker.pickerMonth.maxValue = 12
        picker.pickerDay.minValue = 1
        // Changing year or month re-bounds the day column. For example, February 2024 gets 29
        // days.
        picker.pickerYear.setOnValueChangedListener { _, _, _ -> updateDayRange() }
        picker.pickerMonth.setOnValueChangedListener { _, _, _ -> updateDayRange() }
        binding = picker
        findViewById<View>(R.id.tv_picker_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_picker_confirm).setOnClickListener {
            // Calendar months are 0-based, hence the − 1.
            calendar.set(picker.pickerYear.value, picker.pickerMonth.value - 1, picker.pickerDay.value)
            // A copy, so the listener never shares the dialog's own calendar.
            listener?.onDatePicked(calendar.clone() as Calendar)
            dismiss()
        }
        // Runs after every dismissal: cancel, confirm, back or outside touch.
        setOnDismissListener { listener?.onFinish() }
        showDate()
    }

    fun setDate(date: Calendar) {
        calendar.timeInMillis = date.timeInMillis
        showDate()
    }

    fun setDatePickListener(listener: DatePickListener?) {
        this.listener = listener
    }

    private fun showDate() {
        // Before onCreate there is no binding. setDate then only stores the date, and onCreate
        // shows it.
        val picker = binding ?: return
        picker.pickerYear.value = calendar.get(Calendar.YEAR)
        picker.pickerMonth.value = calendar.get(Calendar.MONTH) + 1
        // The day range is set before the day value, since NumberPicker clamps a value to its
        // current range. Day 31 would fall to 30 under a 30-day maximum.
        updateDayRange()
        picker.pickerDay.value = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /** The day column holds as many days as the chosen month has. */
    private fun updateDayRange() {
        val picker = binding ?: return
        val month = Calendar.getInstance()
        // Cleared so that only year, month and day 1 shape the computed month length.
        month.clear()
        month.set(picker.pickerYear.value, picker.pickerMonth.value - 1, 1)
        picker.pickerDay.maxValue = month.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    companion object {
        /**
         * The year column only offers 1901 to 2099.
         */
        private const val MIN_YEAR = 1901
        private const val MAX_YEAR = 2099
    }
}
