/*
 * Pager adapter that shows one MonthView page per month, starting from minDate's month. The init
 * block checks the date range and then builds the page list up to the latest of minDate plus three
 * months, maxDate and the selected days. checkNeedToCreatePage adds pages one month at a time as
 * the user nears the end. Every page shares the same selectedDays, mode and listener. Titles come
 * from a formatter that uses the adapter's own month names.
 */
package ru.quarevio.android.viper.views.calendar

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Months

import ru.quarevio.android.utils.Checker

/**
 * Months after minDate that are always prebuilt, so there are at least four pages at first.
 */
private const val INITIAL_MAX_MONTH_COUNT = 3

class CalendarMonthPageAdapter(
    minDate: DateTime,
    private val maxDate: DateTime?,
    private val mode: CalendarViewModel.SelectionMode,
    private val selectedDays: Set<DateTime>,
    private val listener: MonthView.OnDaySelectionChangedListener
) : PagerAdapter() {

    private val monthsTitles = arrayOf(
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
        "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    )

    private val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    private val dateFormatSymbols = DateFormatSymbols()

    /**
     * Month keys, where the index is the page position; entries are only appended, so earlier
     * positions never change.
     */
    private val months = mutableListOf<DateTime>()

    init {
        // A maxDate equal to minDate is allowed.
        if (maxDate != null && minDate.isAfter(maxDate)) {
            throw IllegalArgumentException(
                "Incorrect input data: minDate is greater then maxDate"
            )
        }
        // This must run before any format call so that the titles use monthsTitles instead of the
        // locale's month names.
        dateFormatSymbols.months = monthsTitles
        dateFormat.dateFormatSymbols = dateFormatSymbols

        months.add(minDate)
        val maxMonthDate = calcInitMaxMonthDate(minDate, this.maxDate)
        var monthDate = minDate
        // Example: for a minDate mid-month, with no maxDate and no selected days, maxMonthDate is
        // three months later, so three months are added and there are four pages in all.
        while (!isSameMonth(monthDate, maxMonthDate)) {
            monthDate = monthDate.plusMonths(1)
            months.add(monthDate)
        }
    }

    /**
     * A month is appended after the last page only when position is the second-to-last page. It
     * stops once the next month reaches maxDate's month, and it never stops when maxDate is null.
     */
    fun checkNeedToCreatePage(currentMonthDate: DateTime, position: Int) {
        if (needToCreatePage(currentMonthDate, position)) {
            // The new month follows months.last(), not currentMonthDate, and notifyDataSetChanged
            // makes the pager query getCount and getItemPosition again.
            months.add(months.last().plusMonths(1))
            notifyDataSetChanged()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val monthDate = months[position]
        val monthView = MonthView(
            container.context,
            monthDate = monthDate,
            maxDate = maxDate,
            selectionMode = mode,
            output = listener
        )
        monthView.updateSelectedDays(selectedDays)
        monthView.tag = position
        container.addView(monthView)
        return monthView
    }

    override fun getItemPosition(monthView: Any): Int {
        return if (monthView is MonthView) {
            // Pages only grow at the end, so a page keeps its index; contains uses DateTime
            // equality, which also compares time and chronology.
            if (months.contains(monthView.monthDate)) {
                months.indexOf(monthView.monthDate)
            } else {
                POSITION_UNCHANGED
            }
        } else {
            super.getItemPosition(monthView)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is MonthView) {
            container.removeView(obj)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page object, so both sides are the same
        // reference.
        return view == obj
    }

    override fun getCount(): Int = months.size

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position in 0 until months.size) {
            dateFormat.format(months[position].toDate())
        } else {
            super.getPageTitle(position)
        }
    }

    private fun needToCreatePage(monthDate: DateTime, position: Int): Boolean {
        // Example: with five pages, only position 3 qualifies.
        return if (position == months.size - 2) {
            !isSameMonth(monthDate.plusMonths(1), maxDate)
                    && (maxDate == null || monthDate.plusMonths(1).isBefore(maxDate))
        } else {
            false
        }
    }

    /**
     * Returns false when either date is null, so a null maxDate never counts as the same month.
     */
    private fun isSameMonth(first: DateTime?, second: DateTime?) = first != null
            && second != null
            && first.year() == second.year()
            && first.monthOfYear() == second.monthOfYear()

    private fun getInitMonthsCount(minDate: DateTime): Int {
        if (Checker.isNullOrEmpty(selectedDays)) {
            return INITIAL_MAX_MONTH_COUNT
        }
        val lastDate = selectedDays.max()
        val months = Months.monthsBetween(minDate, lastDate)
        return maxOf(INITIAL_MAX_MONTH_COUNT, months.months)
    }

    private fun calcInitMaxMonthDate(minDate: DateTime, maxDate: DateTime?): DateTime {
        // The set always contains initMaxDate, so the result is never earlier than three months
        // after minDate, and duplicate dates collapse.
        val initMaxDate = minDate.plusMonths(INITIAL_MAX_MONTH_COUNT)
        val datesSet = mutableSetOf<DateTime>()
        datesSet.addAll(selectedDays)
        if (maxDate != null) {
            datesSet.add(maxDate)
        }
        datesSet.add(initMaxDate)
        return datesSet.max() ?: initMaxDate
    }

}
