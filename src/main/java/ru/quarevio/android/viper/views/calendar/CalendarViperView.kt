/*
 * Operations the presenter calls on the calendar view: building the month adapter, showing or
 * hiding the arrow buttons, moving to a page, and pushing the selected days into one page.
 */
package ru.quarevio.android.viper.views.calendar

import org.joda.time.DateTime
import ru.quarevio.android.viper.views.base.ViperView

interface CalendarViperView : ViperView {

	fun initAdapter(
		minDate: DateTime,
		maxDate: DateTime?,
		selectionMode: CalendarViewModel.SelectionMode,
		selectedDays: Set<DateTime>,
		listener: MonthView.OnDaySelectionChangedListener
	)

	fun setPreviousMonthButtonVisibility(visible: Boolean)
	fun setNextMonthButtonVisibility(visible: Boolean)
	fun selectMonthPage(position: Int)
	fun updateSelectedDays(selectedSet: Set<DateTime>, position: Int)

}
