/*
 * Draws one calendar month as a grid of square day cells under a row of week-day labels, and lets
 * the user toggle the selection of days by tapping. onMeasure sizes the cells from the view width
 * and rebuilds monthDays, where each day stores its own position and flags. onDraw paints the
 * labels and cells from that list, and onTouchEvent hit-tests a tap against the stored positions,
 * applies the selection mode and reports each toggle to the listener. Flags set by taps are not
 * written into selectedDays, so each remeasure takes its selection flags from selectedDays alone.
 */
package ru.quarevio.android.viper.views.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import net.danlew.android.joda.DateUtils

import org.joda.time.DateTime

import ru.quarevio.android.viper.R

/**
 * Every month is given six rows of height, which is enough for a month spread over six weeks, even
 * when fewer rows are filled.
 */
private const val MAX_ROWS_COUNT = 6

/**
 * monthDate must be set before the first measure, or fillCalendarDays throws. A null maxDate means
 * no upper bound. A null selectionMode makes any tap on a day throw.
 */
class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    monthDate: DateTime? = null,
    private val maxDate: DateTime? = null,
    private val selectionMode: CalendarViewModel.SelectionMode? = CalendarViewModel.SelectionMode.SINGLE,
    private val output: OnDaySelectionChangedListener? = null
) : View(context, attrs, defStyleAttr) {

    val monthDate: DateTime? = monthDate

    /**
     * These callbacks fire only from taps, one call per toggled day; updateSelectedDays never
     * calls them.
     */
    interface OnDaySelectionChangedListener {
        fun onDaySelected(date: DateTime)
        fun onDaySelectionCanceled(date: DateTime)
    }

    /**
     * The array size sets the number of columns and the Joda day-of-week value that ends a row.
     * Day-of-week 1 goes to column 0, so the first entry labels that column.
     */
    private val days = this.resources.getStringArray(R.array.week_days_short)

    /**
     * The stroke width of this paint is also taken off the usable width when cells are sized.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.calendar_line)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.calendar_line)
    }

    /**
     * Selection rectangles are inset by half of this stroke so the whole stroke stays inside the
     * cell.
     */
    private val selectionPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.calendar_red)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.calendar_line_selected)
        }

    private val todayPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.calendar_header)
        color = ContextCompat.getColor(context, R.color.viper_text_dark)
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, ru.quarevio.android.view.R.font.proxima_nova_bold)
    }

    private val darkTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.calendar_day)
        color = ContextCompat.getColor(context, R.color.viper_text_dark)
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, ru.quarevio.android.view.R.font.proxima_nova_regular)
    }

    private val redTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.calendar_day)
        color = ContextCompat.getColor(context, R.color.calendar_red)
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, ru.quarevio.android.view.R.font.proxima_nova_regular)
    }

    /**
     * Used for days that cannot be selected: past days and days after maxDate.
     */
    private val inactiveDayTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.calendar_header)
        color = ContextCompat.getColor(context, R.color.calendar_line)
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, ru.quarevio.android.view.R.font.proxima_nova_regular)
    }

    private val activeDayTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.calendar_header)
        color = ContextCompat.getColor(context, R.color.viper_text_dark)
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
        typeface = ResourcesCompat.getFont(context, ru.quarevio.android.view.R.font.proxima_nova_regular)
    }

    /**
     * One entry per day of the month, in date order, rebuilt on every onMeasure.
     */
    private val monthDays = mutableListOf<CalendarDay>()
    private val selectedDays = mutableSetOf<DateTime>()

    private var weekDaysPadding = resources.getDimensionPixelSize(R.dimen.std_padding)

    /**
     * Line height of the label font plus padding above and below; it is also the y where the first
     * row of cells starts.
     */
    private var weekDaysHeight =
        darkTextPaint.run { fontMetrics.bottom - fontMetrics.top + weekDaysPadding * 2 }

    /**
     * Stays zero until onMeasure runs, so drawing and hit-testing depend on a prior measure pass.
     */
    private var calendarItemSide: Float = 0.toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth: Int = this.run { suggestedMinimumWidth + paddingLeft + paddingRight }

        val viewWidth = measureDimension(desiredWidth, widthMeasureSpec)
        val calendarWidth =
            viewWidth -
                    2 * linePaint.strokeWidth
        // Example: a width of 1080 with a stroke of 2 leaves 1076, divided by 7 labels gives a
        // side of about 153.7.
        calendarItemSide = (calendarWidth) / days.size

        // With that side the height is the label row plus 6 × 153.7 plus 4.
        val calendarHeight = weekDaysHeight + calendarItemSide * MAX_ROWS_COUNT + 2 * linePaint.strokeWidth

        monthDays.clear()
        monthDays.addAll(
            fillCalendarDays(viewWidth, monthDate, selectedDays)
        )
        setMeasuredDimension(viewWidth, calendarHeight.toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        drawWeekDays(canvas)
        drawDays(canvas)
    }

    /**
     * ACTION_DOWN returns true so the UP of the same gesture is delivered here. On UP the first
     * cell whose square contains the point wins; bounds are inclusive, so a point on a shared edge
     * hits the earlier day. A tap outside every cell falls through to super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x
        val y = event?.y
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                monthDays.forEach {
                    val xIn = x!! in it.startX..it.startX + calendarItemSide
                    val yIn = y!! in it.startY..it.startY + calendarItemSide
                    if (xIn && yIn) {
                        selectDayByMode(it, selectionMode)
                        invalidate()
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Updates the selected flags of existing days from the new set and redraws.
     */
    fun updateSelectedDays(set: Set<DateTime>) {
        selectedDays.clear()
        selectedDays.addAll(set)
        // Day matching ignores the time of day, so dates passed in at any hour mark their day.
        monthDays.forEach { day -> day.selected = selectedDays.any { isSameDay(it, day.date) } }
        invalidate()
    }

    /**
     * In SINGLE mode a tap on an active day toggles it and clears every other active day; inactive
     * days keep their flags. Cleared days get no onDaySelectionCanceled call. In both modes a tap
     * on an inactive day changes nothing.
     */
    private fun selectDayByMode(selectedDay: CalendarDay, mode: CalendarViewModel.SelectionMode?) {
        when (mode) {
            CalendarViewModel.SelectionMode.SINGLE -> {
                monthDays.forEach {
                    if (it.active) {
                        if (it == selectedDay) {
                            switchDaySelection(selectedDay)
                        } else if (selectedDay.active) {
                            it.selected = false
                        }
                    }
                }
            }
            CalendarViewModel.SelectionMode.MULTIPLE -> {
                if (selectedDay.active) {
                    switchDaySelection(selectedDay)
                }
            }
            else -> throw IllegalArgumentException("mode must initialized")
        }
    }

    /**
     * Flips the flag, then reports the new state with the day's date.
     */
    private fun switchDaySelection(selectedDay: CalendarDay) {
        selectedDay.selected = !selectedDay.selected
        if (selectedDay.selected) {
            output?.onDaySelected(selectedDay.date)
        } else {
            output?.onDaySelectionCanceled(selectedDay.date)
        }
    }

    private fun drawWeekDays(canvas: Canvas?) {
        for (i in 0 until days.size) {
            // Each label is centred horizontally in its column.
            val x = calendarItemSide * i + calendarItemSide/2
            val y = 0 + weekDaysHeight/2

            val paint: TextPaint
            paint = when {
                // Columns 5 and 6 (days 6 and 7 of the week) are drawn red.
                i < 5 -> {
                    darkTextPaint
                }

                else -> {
                    redTextPaint
                }
            }

            canvas?.drawText(this.days[i], x, y, paint)
        }
    }

    private fun drawDays(canvas: Canvas?){
        monthDays.forEach {
            when (it.active) {
                true -> drawActiveDay(
                    canvas,
                    it.value.toString(),
                    it.startX,
                    it.startY,
                    it.today,
                    it.selected
                )

                else -> drawInactiveDay(
                    canvas,
                    it.value.toString(),
                    it.startX,
                    it.startY
                )
            }
        }
    }

    /**
     * Places each day by its day-of-week and advances a row after day 7. Example: a month starting
     * on Wednesday puts day 1 at x = 2 × side in the first row, day 5 (Sunday) ends that row, and
     * day 6 starts at x = 0 one side lower.
     */
    private fun fillCalendarDays(
        viewWidth: Int,
        monthDate: DateTime?,
        selectedDays: Set<DateTime>?
    ): List<CalendarDay> {
        if (monthDate == null) throw IllegalArgumentException("monthDate must be not null")
        val result = mutableListOf<CalendarDay>()
        val daysInMonth = monthDate.dayOfMonth().maximumValue

        var xPos: Float
        var yPos: Float = this.weekDaysHeight
        // Computed the same way as calendarItemSide in onMeasure.
        val dayItemSide: Float = (viewWidth - 2 * linePaint.strokeWidth) / days.size.toFloat()

        for (i in 1..daysInMonth) {
            // withDayOfMonth keeps monthDate's time of day, which is why the checks below compare
            // whole days for today and maxDate.
            val date = monthDate.withDayOfMonth(i)

            xPos = (date.dayOfWeek - 1) * dayItemSide
            val isToday = DateUtils.isToday(date)
            // Active means today or later, and no later than maxDate; any time on maxDate's day
            // counts as within the bound.
            val active = (date.isAfterNow || isToday) && (
                    maxDate == null || date.isBefore(maxDate) ||
                            isSameDay(date, maxDate)
                    )

            result.add(
                CalendarDay(
                    date = date,
                    startX = xPos,
                    startY = yPos,
                    active = active,
                    today = isToday,
                    selected = selectedDays?.any { isSameDay(it, date) } == true
                )
            )

            // После последнего дня недели переходим на новую строку
            if (date.dayOfWeek == days.size) {
                yPos += dayItemSide
            }
        }
        return result
    }

    // Drawing on canvas
    private fun drawActiveDay(
        canvas: Canvas?,
        value: String,
        x: Float,
        y: Float,
        isToday: Boolean,
        isSelected: Boolean
    ) {
        canvas?.drawRect(x, y, x + calendarItemSide, y + calendarItemSide, linePaint)

        if (isSelected) {
            val halfStrokeWidth = selectionPaint.strokeWidth / 2

            canvas?.drawRect(
                x + halfStrokeWidth,
                y + halfStrokeWidth,
                x + calendarItemSide - halfStrokeWidth,
                y + calendarItemSide - halfStrokeWidth,
                selectionPaint
            )
        }

        val x1 = x + calendarItemSide / 2
        // Subtracting half of (descent + ascent), where ascent is negative, moves the baseline so
        // the glyphs sit centred in the cell. This uses the metrics of activeDayTextPaint even
        // when todayPaint draws the text.
        val y1 = y + (calendarItemSide / 2) -
                (activeDayTextPaint.descent() + activeDayTextPaint.ascent()) / 2

        val paint = when {
            isToday -> todayPaint
            else -> activeDayTextPaint
        }
        canvas?.drawText(value, x1, y1, paint)
    }

    private fun drawInactiveDay(
        canvas: Canvas?,
        value: String,
        x: Float,
        y: Float
    ) {
        val x1 = x + calendarItemSide / 2
        val y1 = y + (calendarItemSide / 2) -
                (inactiveDayTextPaint.descent() + inactiveDayTextPaint.ascent()) / 2

        canvas?.drawText(value, x1, y1, inactiveDayTextPaint)
    }

    /**
     * EXACTLY takes the spec size, AT_MOST the smaller of desired and spec, and UNSPECIFIED the
     * desired size. Anything below the desired size throws. For example, AT_MOST 500 with a
     * desired 600 gives 500 and throws.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {

        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(desiredSize, specSize)
        } else {
            result = desiredSize
        }

        if (result < desiredSize) {
            throw IllegalStateException("The view is too small, the content might get cut")
        }
        return result
    }

    /**
     * Compares year and day-of-year, so time of day is ignored; a null on either side gives false.
     */
    private fun isSameDay(date1: DateTime?, date2: DateTime?): Boolean {
        return date1 != null && date2 != null &&
                date1.year() == date2.year() &&
                date1.dayOfYear() == date2.dayOfYear()
    }
}
