/*
 * From the app's start: the date, calendar, input range, time range, time table and phone
 * questions of the stub back end's "pickers_dates" wizard take an answer and send it in answersv2,
 * and the input they check (an impossible date, a date before the minimum, a time range whose end
 * comes before its start) is handled as the views say.
 */
package ru.quarevio.android.wizard.views

import android.widget.EditText
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import ru.quarevio.android.utils.resources.ResourceProviderImpl
import ru.quarevio.android.viper.views.calendar.MonthView
import ru.quarevio.android.wizard.WizardDriver
import ru.quarevio.android.wizard.timetable.question.presentation.view.WizardTimeTableQuestionView
import ru.quarevio.android.wizard.util.TimeSlotsGenerator

@RunWith(RobolectricTestRunner::class)
class WizardDatesAndRangesTest {

    private val wizard = WizardDriver()

    /**
     * Fills day, month and year separately in the date view, as a user typing each field would.
     */
    private fun typeDate(day: String, month: String, year: String) = with(wizard.view<WizardDateView>()) {
        dayEdit.setText(day)
        monthEdit.setText(month)
        yearEdit.setText(year)
    }

    private fun tapCalendarDay(date: DateTime) {
        // The month is found by month of year alone, so the calendar must not show the same month
        // of two years at once.
        val month = wizard.all().filterIsInstance<MonthView>().first { it.monthDate?.monthOfYear == date.monthOfYear }
        // The test takes MonthView to draw seven equal square cells per row and six rows at the
        // bottom, with the weekday header filling the height above them.
        val side = month.width / 7f
        val weekDaysHeight = month.height - side * 6
        // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday, so subtracting one gives a
        // Monday-first column.
        val firstColumn = date.withDayOfMonth(1).dayOfWeek - 1
        // For January 2030 the 1st is a Tuesday, column 1, so the 15th falls in row (1 + 14) / 7 =
        // 2.
        val row = (firstColumn + date.dayOfMonth - 1) / 7
        // Touches the centre of the cell: half a cell into its column across, and the header
        // height plus half a cell into its row down.
        wizard.touch(month, (date.dayOfWeek - 1 + 0.5f) * side, weekDaysHeight + (row + 0.5f) * side)
    }

    private fun fillDatesSlide() {
        // A valid birth date after the minimum and a calendar day are enough for Next to leave the
        // slide.
        typeDate("17", "05", "1990")
        tapCalendarDay(DateTime(2030, 1, 15, 0, 0))
        wizard.next()
    }

    @Test
    fun datesReachTheServer() {
        wizard.open("pickers_dates")
        fillDatesSlide()

        // Both dates come back as year-month-day text.
        assertEquals("1990-05-17", wizard.answers("birth_date")!!.getJSONObject(0).getString("text"))
        assertEquals("2030-01-15", wizard.answers("visit_days")!!.getJSONObject(0).getString("text"))
        // The input range on screen shows the wizard has moved to the next slide.
        assertTrue(wizard.all().any { it is WizardInputRange })
    }

    @Test
    fun impossibleOrTooEarlyDateKeepsTheSlide() {
        wizard.open("pickers_dates")
        // The calendar day is set first so the birth date is what holds the slide.
        tapCalendarDay(DateTime(2030, 1, 15, 0, 0))

        // 31 February does not exist, so Next must send no birth_date.
        typeDate("31", "02", "1990")
        wizard.next()
        assertNull(wizard.answers("birth_date"))

        // 1940 falls before the minimum named in the message, 01.01.1950.
        typeDate("01", "01", "1940")
        wizard.next()
        assertNull(wizard.answers("birth_date"))
        assertTrue(wizard.shows("Дата не может быть раньше 01.01.1950"))
    }

    @Test
    fun rangesReachTheServerAndAReversedTimeRangeCrossesMidnight() {
        wizard.open("pickers_dates")
        fillDatesSlide()

        with(wizard.view<WizardInputRange>()) {
            fromRangeView.setText("1000")
            toRangeView.setText("5000")
        }
        wizard.view<WizardTimeRangeView>().editText.performClick()
        wizard.start.settle()
        val dialog = ShadowDialog.getLatestDialog()
        // The end wheel is set lower than the start wheel, giving a range that passes midnight.
        dialog.findViewById<WheelPicker>(ru.quarevio.android.view.R.id.range_picker_time_from_value).value = 44
        dialog.findViewById<WheelPicker>(ru.quarevio.android.view.R.id.range_picker_time_to_value).value = 4
        dialog.findViewById<TextView>(ru.quarevio.android.view.R.id.range_picker_confirm_button).performClick()
        wizard.start.settle()
        // From 22:00 across midnight to 02:00 is 4 hours, the duration expected on screen.
        assertTrue(wizard.shows("Продолжительность: 4 часа"))
        wizard.next()

        // The budget goes as two answers, the from value then the to value.
        assertEquals(listOf("1000", "5000"), wizard.answers("budget")!!.let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("text") } })
        // The time range goes as one answer with start and end joined by |.
        assertEquals("22:00|02:00", wizard.answers("work_time")!!.getJSONObject(0).getString("text"))
    }

    @Test
    fun timeSlotsAndPhoneReachTheServer() {
        wizard.open("pickers_dates")
        fillDatesSlide()
        wizard.view<WizardInputRange>().fromRangeView.setText("1000")
        // setData sets the range directly, without the dialog, to 09:00 to 18:00.
        wizard.view<WizardTimeRangeView>().setData("09:00", "18:00")
        wizard.next()

        // The lookup fails unless the time-table slide is shown, which checks that Next moved on.
        wizard.view<WizardTimeTableQuestionView>()
        wizard.tap("Вторник")
        // Two adjacent hour slots on Tuesday; after Применить the schedule is expected to show
        // 10:00.
        wizard.tap("10:00-11:00")
        wizard.tap("11:00-12:00")
        wizard.tap("Применить")
        assertTrue(wizard.shows("10:00"))
        wizard.next()

        val tuesday = wizard.answers("week")!!.getJSONObject(0)
        assertEquals("tue", tuesday.getString("id"))
        // Tuesday goes as id tue with the picked slots in its first extra value, expected as 1|2.
        assertEquals("1|2", tuesday.getJSONArray("extra").getJSONObject(0).getString("value"))

        // Eleven digits typed plainly must come back formatted as +7 900 123 45 67.
        wizard.view<EditText>().setText("79001234567")
        wizard.next()
        assertEquals("+7 900 123 45 67", wizard.answers("contact_phone")!!.getJSONObject(0).getString("text"))
    }

    @Test
    fun timeSlotsEndOnceTheStepPassesTheEnd() {
        // Built straight on the Robolectric application's resources, without a wizard.
        val generator = TimeSlotsGenerator(ResourceProviderImpl(RuntimeEnvironment.getApplication()))
        // With 10, 13 and 5 the expected result is one slot, 10:00-15:00, which runs 5 hours from
        // 10 past 13, and no slot follows it.
        assertEquals(listOf("10:00-15:00"), generator.createIntervals(10, 13, 5))
    }
}
