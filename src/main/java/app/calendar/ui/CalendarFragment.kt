/*
 * Shows a month calendar with a toolbar title, a jump-to-today button and an optional native ad
 * slot, keeping the shown day in the shared DataHolder.selectedDate LiveData. onCreateView
 * inflates the binding, then initView starts observing that date and seeds it with today, and
 * setupListeners wires the toolbar clicks and the holiday callback. The today button, the month
 * picker and the observer all route date changes through selectedDate, and the observer asks the
 * view model to reload only when the year changes. onHiddenChanged and onResume move the calendar
 * widget back to the stored date, and the nullable binding makes every view access a no-op once
 * the view is destroyed.
 */
package app.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.calendar.DataHolder
import app.calendar.almanac.CalendarViewModel
import app.calendar.binding.FragmentCalendarBinding
import app.calendar.dialog.MonthPickerDialog
import app.base.util.AppUtils
import app.base.ui.fragment.BaseFragment
import app.ads.callback.NativeAdListener
import app.ads.callback.NativeAdLoader
import app.ads.util.AdViewUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.necer.calendar.MonthCalendar
import com.lorradex.calendarview.R
import app.common.date.DateUtils
import org.joda.time.LocalDate
import java.util.Calendar

/**
 * 日历
 */
class CalendarFragment : BaseFragment() {

    /**
     * Created lazily on first use and scoped to this fragment, so setupListeners and the date
     * observer share one instance.
     */
    private val calendarModel: CalendarViewModel by lazy { ViewModelProvider(this).get(CalendarViewModel::class.java) }
    private var binding: FragmentCalendarBinding? = null
    /**
     * Read from the arguments in initView and passed to the toolbar to decide whether it shows a
     * back action.
     */
    private var isBack = false
    private var nativeAdLoader: NativeAdLoader? = null
    private var monthPickerDialog: MonthPickerDialog? = null

    /**
     * Returns at once when ads are off; otherwise any earlier loader is destroyed before a new one
     * requests a single ad, so at most one loader is held.
     */
    private fun loadNativeAd() {
        if (AppUtils.isAdFree()) return
        nativeAdLoader?.destroy()
        nativeAdLoader = NativeAdLoader(activity, "YOUR_AD_SLOT_ID")
        nativeAdLoader?.loadAds(activity, 1, object : NativeAdListener {
            // Only a successful render changes the layout; the other callbacks do nothing.
            override fun onRenderSuccess(ad: GMNativeAd?, position: Int) {
                val expressView = ad?.expressView
                AdViewUtils.cleanView(expressView)
                // The ad may arrive after the view is gone and binding cleared; it is dropped then.
                binding?.flAd?.run {
                    removeAllViews()
                    addView(expressView)
                }
            }

            override fun onRenderFail(ad: GMNativeAd?, error: String?, code: Int, position: Int) {
            }

            override fun onAdShow(ad: GMNativeAd?, position: Int) {
            }

            override fun onAdLoadFail(code: Int, errorMsg: String?) {
            }

            override fun onAdClick(ad: GMNativeAd?, position: Int) {
            }

            override fun onAdLoaded(ad: List<GMNativeAd>?) {
            }

            override fun onDislikeSelected(ad: GMNativeAd?, position: Int) {
            }
        })
    }

    private fun observeSelectedDate() {
        // The fragment itself is the lifecycle owner here, not its view. For example, the day
        // 2024-03-05 gives the title "2024年3月", and the today button is shown only when that day
        // is not today.
        DataHolder.selectedDate.observe(this, Observer<LocalDate> { calendarDay ->
            binding?.toolBar?.tvCalendarTitle?.text = calendarDay?.toString("yyyy年M月")
            binding?.toolBar?.flJumpToday?.let { AppUtils.setVisible(it, !DateUtils.isToday(calendarDay)) }
            // The stored key changes only when the day's year differs, so re-emitting the same
            // year does not call updateCalendar again; a null day is treated as today.
            if ((calendarDay ?: LocalDate()).year.toString() != DataHolder.loadedYear) {
                DataHolder.loadedYear =
                    (calendarDay ?: LocalDate()).year.toString()
                // Guards requireActivity, which throws while the fragment is detached.
                if (activity != null) {
                    calendarModel.updateCalendar(requireActivity().applicationContext, calendarDay ?: LocalDate())
                }
            }
        })
    }

    /**
     * Hands both lists to the painter of the calendar found inside llCalendar, and does nothing if
     * the view is gone.
     */
    private fun markHolidays(holidayDay: ArrayList<String>, workDay: ArrayList<String>) {
        binding?.llCalendar?.findViewById<MonthCalendar>(R.id.mc_calendar)?.calendarPainter?.setLegalHolidayList(holidayDay, workDay)
    }

    /**
     * One dialog is created and then reused; a click while it is showing dismisses it instead of
     * opening it again.
     */
    private fun showPicker(calendar: Calendar, listener: MonthPickerDialog.DatePickListener) {
        if (monthPickerDialog == null) {
            monthPickerDialog = MonthPickerDialog(context)
        }
        if (monthPickerDialog?.isShowing == true) {
            monthPickerDialog?.dismiss()
        } else {
            monthPickerDialog?.run {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // setDate runs after show(), so the dialog already exists when its date is
                // set.
                show()
                setDate(calendar)
                setDatePickListener(listener)
            }
        }
    }

    // 监听器集合
    fun setupListeners() {
        // Setting the shared date updates the title through the observer, but the observer does
        // not move the widget, so toToday is also called.
        binding?.toolBar?.flJumpToday?.setOnClickListener {
            DataHolder.selectedDate.value = LocalDate()
            binding?.llCalendar?.findViewById<MonthCalendar>(R.id.mc_calendar)?.toToday()
        }
        binding?.toolBar?.tvCalendarTitle?.setOnClickListener {
            val date = DataHolder.selectedDate.value?.toDate()
            val calendar = Calendar.getInstance()
            // If no day has been chosen yet, date is null and this assignment will fail; initView
            // sets today first so a value normally exists.
            calendar.time = date
            showPicker(calendar, pickerListener)
        }
        binding?.toolBar?.backView?.setOnClickListener {
            activity?.finish()
        }
        // The view model reports holiday and work-day lists, and this forwards them to the
        // calendar painter.
        calendarModel.setHolidayListener { holidayDay, workDay ->
            markHolidays(holidayDay, workDay)
        }
    }

    // picker监听器
    private val pickerListener = object : MonthPickerDialog.DatePickListener {
        override fun onFinish() {
        }

        override fun onLunarChanged(isLunar: Boolean) {
        }

        // Stores the picked day as a LocalDate first, then moves the widget to that stored value.
        override fun onDatePicked(calendarData: Calendar) {
            DataHolder.selectedDate.value = LocalDate.fromDateFields(calendarData.time)
            binding?.llCalendar?.findViewById<MonthCalendar>(R.id.mc_calendar)?.jumpDate(DataHolder.selectedDate.value)
        }
    }

    /**
     * Must run after the binding is inflated because the toolbar setup reads it; observing starts
     * before today is set, so the observer receives that first value and loads its year.
     */
    fun initView() {
        arguments?.let {
            isBack = it.getBoolean("isBack", false)
        }
        binding?.toolBar?.setCanBack(activity, isBack)
        // 日期
        observeSelectedDate()
        // 默认设置当前日期
        DataHolder.selectedDate.value = LocalDate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        this.binding = FragmentCalendarBinding.inflate(inflater, container, false)
        initView()
        setupListeners()
        return binding?.root
    }

    /**
     * Clearing the binding turns late ad renders and posted jumps into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
        nativeAdLoader?.destroy()
    }

    /**
     * When shown, the jump is posted so it runs after the layout pass; loadNativeAd runs on both
     * hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            binding?.llCalendar?.post {
                AppUtils.postSafely {
                    binding?.llCalendar?.findViewById<MonthCalendar>(R.id.mc_calendar)?.jumpDate(DataHolder.selectedDate.value)
                }
            }

        }
        loadNativeAd()
    }

    override fun onResume() {
        super.onResume()
        // Checks visibility so a hidden fragment in a resumed activity leaves its calendar where
        // it is.
        if (isVisible) {
            binding?.llCalendar?.post {
                AppUtils.postSafely {
                    binding?.llCalendar?.findViewById<MonthCalendar>(R.id.mc_calendar)?.jumpDate(DataHolder.selectedDate.value)
                }
            }
        }
    }
}
