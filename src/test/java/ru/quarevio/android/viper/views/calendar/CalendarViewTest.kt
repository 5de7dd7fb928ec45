/*
 * The VIPER calendar of the date question: one page per month from the minimum date, at least
 * three months on or up to the maximum date's month, arrows only where another page lies, and
 * taps that select and deselect days by the selection mode, never past the maximum date.
 */
package ru.quarevio.android.viper.views.calendar

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarViewTest {

    /**
     * Each test builds a new activity, which hosts every calendar that test creates.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * now is the minimum date of every calendar, and each maximum date is counted from it.
     */
    private val now = DateTime.now()
    /**
     * Events are recorded in order, "+day" for a selection and "-day" for a deselection.
     */
    private val events = mutableListOf<String>()

    private fun calendar(maxDate: DateTime?, mode: CalendarViewModel.SelectionMode) =
        CalendarView(activity, output = object : CalendarModuleOutput {
            override fun onDateSelected(day: DateTime) { events += "+${day.dayOfMonth}" }
            override fun onDateDeselected(day: DateTime) { events += "-${day.dayOfMonth}" }
        }).also {
            activity.setContentView(FrameLayout(activity).apply { addView(it) })
            // The view model is set only after the view is attached; idling the looper lets the
            // pager lay out its pages.
            it.setViewModel(CalendarViewModel(now, maxDate, emptySet(), mode))
            ShadowLooper.idleMainLooper()
        }

    /**
     * The looper is idled after the click, so the header and arrows are updated before the
     * assertions read them.
     */
    private fun CalendarView.next() {
        nextMonthButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun CalendarView.tap(day: Int) {
        // Pages are tagged with their position, so the page showing now is found through
        // currentItem.
        val page = monthPager.findViewWithTag<MonthView>(monthPager.currentItem)
        val date = page.monthDate!!.withDayOfMonth(day)
        val side = page.width / 7f
        // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday, so weeks start on Monday. For a
        // month starting on Wednesday (3), day 5 lies in row (2+4)/7 = 0 and day 20 in row
        // (2+19)/7 = 3.
        val row = (date.withDayOfMonth(1).dayOfWeek - 1 + day - 1) / 7
        // This is the centre of the day's column: Monday is at half a cell width, Sunday at 6.5
        // cells.
        val x = (date.dayOfWeek - 0.5f) * side
        // The grid is taken as six rows of square cells at the bottom of the page, and y is the
        // centre of the day's row.
        val y = page.height - side * 6 + (row + 0.5f) * side
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at the same point count as a tap on that day.
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
    }

    /**
     * The header shows the Russian month name followed by the year, so month 3 takes the third
     * name.
     */
    private fun title(date: DateTime) = arrayOf(
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
        "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    )[date.monthOfYear - 1] + " " + date.year

    @Test
    fun monthPagesRunToTheMaximumDateOrGrowWithoutOne() {
        val bounded = calendar(now.plusMonths(6), CalendarViewModel.SelectionMode.SINGLE)
        // With a maximum six months ahead there are seven pages: the current month plus six more.
        assertEquals(7, bounded.monthPager.adapter!!.count)
        assertEquals(title(now), bounded.headerView.text.toString())
        assertEquals(View.GONE, bounded.previousMonthButton.visibility)
        repeat(6) { bounded.next() }
        assertEquals(title(now.plusMonths(6)), bounded.headerView.text.toString())
        assertEquals(View.VISIBLE, bounded.previousMonthButton.visibility)
        // On the last page the next arrow is INVISIBLE, while on the first page the previous arrow
        // is GONE.
        assertEquals(View.INVISIBLE, bounded.nextMonthButton.visibility)

        val open = calendar(null, CalendarViewModel.SelectionMode.SINGLE)
        // With no maximum date there are four pages at the start, and a fifth is added once the
        // third page shows.
        assertEquals(4, open.monthPager.adapter!!.count)
        repeat(2) { open.next() }
        assertEquals(5, open.monthPager.adapter!!.count)
        assertEquals(View.VISIBLE, open.nextMonthButton.visibility)
    }

    @Test
    fun tapsSelectAndDeselectByModeUpToTheMaximumDate() {
        val maxDate = now.plusMonths(1).withDayOfMonth(10)
        calendar(maxDate, CalendarViewModel.SelectionMode.MULTIPLE).apply {
            next()
            // Day 20 lies past the maximum of day 10, so tapping it sends no event; in MULTIPLE
            // mode tapping day 5 again deselects it.
            listOf(5, 7, 5, 20).forEach { tap(it) }
        }
        assertEquals(listOf("+5", "+7", "-5"), events)

        events.clear()
        calendar(maxDate, CalendarViewModel.SelectionMode.SINGLE).apply {
            next()
            listOf(5, 7, 5).forEach { tap(it) }
        }
        // In SINGLE mode tapping a day that is already selected selects it again, and no deselect
        // event is sent.
        assertEquals(listOf("+5", "+7", "+5"), events)
    }
}
