/*
 * Holds the calendar's input: the date range, the preselected days, and whether one or several
 * days can be chosen; minDate defaults to the current moment.
 */
package ru.quarevio.android.viper.views.calendar

import org.joda.time.DateTime
import ru.quarevio.android.viper.views.base.ViewModel

data class CalendarViewModel(
	val minDate: DateTime = DateTime.now(),
	val maxDate: DateTime?,
	val selectedDays: Set<DateTime>,
	val selectionMode: SelectionMode = SelectionMode.SINGLE
) : ViewModel {

	enum class SelectionMode {
		SINGLE,
		MULTIPLE
	}

}
