/*
 * One calendar day cell: its date, drawing origin, state flags and day-of-month number.
 */
package ru.quarevio.android.viper.views.calendar

import org.joda.time.DateTime

data class CalendarDay(
    val date: DateTime,
    val startX: Float,
    val startY: Float,
    val active: Boolean,
    val today: Boolean,
    var selected: Boolean = false
) {

    val value: Int get() = date.dayOfMonth().get()

}
