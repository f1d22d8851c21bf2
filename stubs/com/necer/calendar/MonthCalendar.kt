/*
 * Stand-in for NCalendar's MonthCalendar (com.necer), which no registry serves: only what the app
 * calls, under readable names. Draws the month around the selected day, Sunday first, marks today,
 * the selected day, holidays (休) and make-up workdays (班).
 */
package com.necer.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.necer.painter.InnerPainter
import org.joda.time.LocalDate

class MonthCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val calendarPainter = InnerPainter(this)

    /** The selected day; the calendar shows its month. */
    var selectedDate: LocalDate = LocalDate()
        private set

    private val density = resources.displayMetrics.density
    private val headerHeight = 28 * density
    private val rowHeight = 48 * density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun jumpDate(date: LocalDate?) {
        selectedDate = date ?: LocalDate()
        invalidate()
    }

    fun toToday() = jumpDate(LocalDate())

    /** The days shown, from the Sunday on or before the 1st, in whole weeks. */
    fun visibleDays(): List<LocalDate> {
        val first = selectedDate.withDayOfMonth(1)
        val start = first.minusDays(first.dayOfWeek % 7)
        val last = first.plusMonths(1).minusDays(1)
        val days = ArrayList<LocalDate>()
        var day = start
        while (!day.isAfter(last) || days.size % 7 != 0) {
            days.add(day)
            day = day.plusDays(1)
        }
        return days
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, (headerHeight + 6 * rowHeight).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / 7f
        textPaint.textSize = 13 * density
        textPaint.color = Color.GRAY
        WEEK.forEachIndexed { i, name ->
            canvas.drawText(name, cell * i + cell / 2, headerHeight * 0.7f, textPaint)
        }
        val today = LocalDate()
        visibleDays().forEachIndexed { i, day ->
            val cx = cell * (i % 7) + cell / 2
            val top = headerHeight + rowHeight * (i / 7)
            val inMonth = day.monthOfYear == selectedDate.monthOfYear
            if (day == selectedDate) {
                circlePaint.color = Color.parseColor("#D13F3F")
                canvas.drawCircle(cx, top + rowHeight / 2, rowHeight * 0.42f, circlePaint)
            }
            textPaint.textSize = 16 * density
            textPaint.color = when {
                day == selectedDate -> Color.WHITE
                !inMonth -> Color.LTGRAY
                day == today -> Color.parseColor("#D13F3F")
                else -> Color.parseColor("#222222")
            }
            canvas.drawText(day.dayOfMonth.toString(), cx, top + rowHeight * 0.6f, textPaint)
            val mark = when (day) {
                in calendarPainter.holidayList -> "休" to Color.parseColor("#2E8B57")
                in calendarPainter.workdayList -> "班" to Color.parseColor("#E08A00")
                else -> null
            }
            if (mark != null && inMonth) {
                textPaint.textSize = 10 * density
                textPaint.color = if (day == selectedDate) Color.WHITE else mark.second
                canvas.drawText(mark.first, cx + cell * 0.3f, top + rowHeight * 0.3f, textPaint)
            }
        }
    }

    private companion object {
        val WEEK = arrayOf("日", "一", "二", "三", "四", "五", "六")
    }
}
