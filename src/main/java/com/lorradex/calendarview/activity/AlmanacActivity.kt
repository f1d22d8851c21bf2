/*
 * Shows the almanac for one date held in the shared `DataHolder.selectedDate` LiveData, which this
 * screen both writes and observes. Toolbar taps and the month picker only change that value. The
 * observer then updates the title and the today button, and calls `bindDate`. `bindDate` sets some
 * views directly and starts two background loads whose results are applied on the main thread.
 * `onCreate` must set `binding` before wiring clicks and the observer, since both reach views
 * through it.
 */
package com.lorradex.calendarview.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import lib.app.base.ext.setVisible as changeVisible
import app.core.base.ui.common.BaseActivity
import app.calendar.DataHolder
import app.calendar.view.data.AlmanacYiJi
import app.calendar.view.databinding.ActivityAlmanacBinding
import app.calendar.dialog.MonthPickerDialog
import app.calendar.almanac.AlmanacDataLoader as AlmanacModel
import app.common.date.DateUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import org.joda.time.LocalDate

class AlmanacActivity : BaseActivity() {

    /**
     * Created on first use in `showCalendarDialog` and reused after that, so its listener and date
     * are reset each time it is shown.
     */
    var dialog: MonthPickerDialog? = null

    /**
     * Stays null until `onCreate` inflates the layout, so every view access goes through safe
     * calls.
     */
    private var binding: ActivityAlmanacBinding? = null

    // The loads for the date shown last; a newer date cancels them so an older result can't land
    private var almanacJob: Job? = null
    private var yiJiJob: Job? = null

    /**
     * Obtained through `ViewModelProvider` with this activity as owner, so later lookups return
     * the same instance.
     */
    private val almanacModel: AlmanacModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[AlmanacModel::class.java]
    }

    /**
     * Only a picked date has an effect: writing it to `DataHolder` fires the observer, which
     * reloads every view.
     */
    private val dateListener = object : MonthPickerDialog.DatePickListener {
        override fun onDatePicked(calendarData: Calendar) {
            //切换日期
            DataHolder.selectedDate.value = LocalDate.fromDateFields(calendarData.time)
        }

        override fun onLunarChanged(isLunar: Boolean) {

        }

        override fun onFinish() {

        }
    }



    /**
     * Works as a toggle: a second call while the dialog is showing dismisses it instead of
     * reopening it.
     */
    private fun showCalendarDialog(calendar: Calendar, listener: MonthPickerDialog.DatePickListener) {
        if (dialog == null)
            dialog = MonthPickerDialog(this)
        val picker = dialog ?: MonthPickerDialog::class.java.newInstance()
        if (picker.isShowing) {
            dialog?.dismiss()
        } else {
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.show()
            dialog?.setDate(calendar)
            dialog?.setDatePickListener(listener)
        }
    }

    private fun setupToolbarClicks() {
        binding?.toolbar?.flJumpToday?.apply {
            // Each button turns itself off for 1000 ms after a tap, so repeated taps within that
            // second are ignored.
            setOnClickListener {
                isClickable = false
                DataHolder.selectedDate.value = LocalDate()
                postDelayed({
                    isClickable = true
                }, 1000)
            }
        }
        binding?.toolbar?.backView?.apply {
            setOnClickListener {
                isClickable = false
                finish()
                postDelayed({
                    isClickable = true
                }, 1000)
            }
        }
        binding?.toolbar?.tvCalendarTitle?.apply {
            setOnClickListener {
                isClickable = false
                //显示日期选择器
                val value = DataHolder.selectedDate.value
                val instance = Calendar.getInstance()
                instance.time = value?.toDate()
                showCalendarDialog(instance, dateListener)
                postDelayed({
                    isClickable = true
                }, 1000)
            }
        }
    }

    private fun observeSelectedDate() {
        // Seeds today's date when nothing is selected, so the first observer call has a date to
        // show.
        if (DataHolder.selectedDate.value == null) {
            DataHolder.selectedDate.value = LocalDate()
        }
        // Tied to this activity's lifecycle, so it receives the current value once started and is
        // removed on destroy.
        DataHolder.selectedDate.observe(this, Observer<LocalDate> {
            // The pattern does not pad month or day, so month 3, day 5 reads "3月5日".
            binding?.toolbar?.tvCalendarTitle?.text = it?.toString("yyyy年M月d日")
            // The jump-to-today button shows only while the selected date is not today.
            binding?.toolbar?.flJumpToday?.changeVisible(!DateUtils.isToday(it))

            bindDate(it ?: LocalDate::class.java.newInstance())
            binding?.almanacTitle?.setSolarTerm(DateUtils.getSolarTerm(it))
        })
    }

    private fun initToolbar(savedInstanceState: Bundle?) {
        binding?.toolbar?.setCanBack(this,true,"#000000")
    }

    /**
     * `observeSelectedDate` runs last so its first callback finds the views and click handlers
     * already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityAlmanacBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        binding = viewBinding

        initToolbar(savedInstanceState)
        setupToolbarClicks()
        observeSelectedDate()
    }

    override fun onResume() {
        super.onResume()
    }





    override fun onPause() {
        super.onPause()
    }

    private fun loadAlmanacData(date: LocalDate) {
        // 并行加载数据
        almanacJob?.cancel()
        // Loading runs on `Default`. The result is applied on `Main` only if this job was not
        // cancelled by a newer date in the meantime.
        almanacJob = lifecycleScope.async(Dispatchers.Main) {
            val bean = withContext(Dispatchers.Default) {
                almanacModel.loadAlmanac(applicationContext, date)
            }
            binding?.wuXingView?.setAlmanacData(bean)
        }
    }

    /**
     * The lunar and title setters run at once, while the yi-ji and almanac data arrive later from
     * their own jobs.
     */
    private fun bindDate(localDate: LocalDate) {
        bindLunarAndYiJi(localDate)
        loadAlmanacData(localDate)
        binding?.wuXingView?.setJIXIONG(localDate)
        binding?.almanacTitle?.setHS(localDate)
    }

    /**
     * The lunar text is set right away. The yi-ji load is cancelled and restarted, like the
     * almanac load.
     */
    private fun bindLunarAndYiJi(date: LocalDate) {
        binding?.almanacTitle?.setLunar(date)
        yiJiJob?.cancel()
        yiJiJob = lifecycleScope.launch(Dispatchers.Main) {
            val yjData = withContext(Dispatchers.Default) {
                AlmanacYiJi.loadYiJi(applicationContext, date)
            }
            binding?.yiJiView?.setTitleAndYIJI(yjData)
        }
    }
}
