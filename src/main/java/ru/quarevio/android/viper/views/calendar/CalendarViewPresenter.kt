/*
 * Keeps the calendar's selection state and arrow-button logic. onUpdateViewModel hands the model
 * to the view's adapter and stores its max date, mode and selected days. Day callbacks from month
 * pages edit the selected set and report to the module output. Page changes update the arrows and
 * refresh the page's highlighted days.
 */
package ru.quarevio.android.viper.views.calendar

import org.joda.time.DateTime
import ru.quarevio.android.viper.views.base.BaseViewPresenter

class CalendarViewPresenter(
	view: CalendarViperView,
	output: CalendarModuleOutput?
) : BaseViewPresenter<CalendarViperView, CalendarViewModel, CalendarModuleOutput>(
	view,
	output
),
	MonthView.OnDaySelectionChangedListener {

	private lateinit var selectionMode: CalendarViewModel.SelectionMode
	private var maxDate: DateTime? = null
	/**
	 * Insertion-ordered set of the selection, filled by copying, so edits never touch the model's
	 * own set.
	 */
	private val selectedSet = linkedSetOf<DateTime>()

	override fun onUpdateViewModel(viewModel: CalendarViewModel) {
		view.initAdapter(
			viewModel.minDate,
			viewModel.maxDate,
			viewModel.selectionMode,
			viewModel.selectedDays,
			this
		)
		selectedSet.clear()
		selectedSet.addAll(viewModel.selectedDays)
		maxDate = viewModel.maxDate
		selectionMode = viewModel.selectionMode
	}

	override fun onDaySelected(dateTime: DateTime) {
		when (selectionMode) {
			CalendarViewModel.SelectionMode.MULTIPLE -> selectedSet.add(dateTime)
			// Single mode keeps one day: with {A} selected, picking B leaves {B}.
			CalendarViewModel.SelectionMode.SINGLE -> {
				selectedSet.clear()
				selectedSet.add(dateTime)
			}
		}
		output?.onDateSelected(dateTime)
	}

	override fun onDaySelectionCanceled(dateTime: DateTime) {
		if (selectedSet.contains(dateTime)) {
			selectedSet.remove(dateTime)
			output?.onDateDeselected(dateTime)
		}
	}

	fun onNextMonthButtonClicked(currentPosition: Int) {
		view.selectMonthPage(currentPosition + 1)
	}

	fun onPreviousMonthButtonClicked(currentPosition: Int) {
		view.selectMonthPage(currentPosition - 1)
	}

	fun onMonthPageSelected(position: Int, pagesCount: Int) {
		// Example: with 12 pages and a max date, page 0 hides the previous button and page 11
		// hides the next one.
		view.setPreviousMonthButtonVisibility(position != 0)
		// Without a max date the calendar has no last page
		view.setNextMonthButtonVisibility(maxDate == null || position != pagesCount - 1)
		view.updateSelectedDays(selectedSet, position)
	}

}
