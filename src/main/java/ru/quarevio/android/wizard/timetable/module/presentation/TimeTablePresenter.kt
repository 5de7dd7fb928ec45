/*
 * Drives the time-slot picker. It builds a list of intervals from the context's start, end and
 * step, and keeps the user's picks as indexes into that list. The whole list is redrawn on start
 * and after every click. The selection is seeded once from the context's preselected answers, or
 * taken from saved state after recreation. Submit passes the chosen indexes to the router, as does
 * back when the selection differs from the preselected one; back with an unchanged selection falls
 * through to the default handling.
 */
package ru.quarevio.android.wizard.timetable.module.presentation

import android.os.Bundle
import javax.inject.Inject
import ru.quarevio.android.utils.contentEquals
import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.utils.setAll
import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.viper.base.BaseViperPresenter
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.timetable.module.data.TimeRangeListItem
import ru.quarevio.android.wizard.timetable.module.data.TimeSlotListItem
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem
import ru.quarevio.android.wizard.timetable.module.data.TimeTableTitleItem
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableAdapter
import ru.quarevio.android.wizard.util.TimeSlotsGenerator

private const val KEY_SELECTED_ITEMS = "selected_items"

@SuggestLevel
class TimeTablePresenter @Inject constructor(view: TimeTableViewInput,
                                             router: TimeTableRouter,
                                             private val timeTableContext: TimeTableContext,
                                             private val resourceProvider: ResourceProvider,
                                             private val timeSlotsGenerator: TimeSlotsGenerator)
    : BaseViperPresenter<TimeTableViewInput, TimeTableRouter>(view, router), TimeTableViewOutput, TimeTableAdapter.TimeTableAdapterListener {

    /**
     * Holds indexes into values, kept in click order. These are not adapter positions, because the
     * displayed list has two header rows in front.
     */
    private val selectedItems = arrayListOf<Int>()
    /**
     * Stops onStart from re-adding the preselected answers on every restart, or on top of a
     * restored selection.
     */
    private var isSelectionInitialized = false
    private val values by lazy { with(timeTableContext) { timeSlotsGenerator.createIntervals(startInterval, endInterval, step) } }
    /**
     * Used both to hide the submit button and to decide whether back submits.
     */
    private val areAnswersTheSame get() = selectedItems.contentEquals(timeTableContext.preSelectedAnswers)

    override fun onStart() {
        if (!isSelectionInitialized) {
            selectedItems.addAll(timeTableContext.preSelectedAnswers)
            isSelectionInitialized = true
        }
        view.runIfAdded { setTitle(timeTableContext.dayOfWeekLabel) }
        showData()
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        // Setting the flag keeps the next onStart from adding the preselected answers on top of
        // the restored picks.
        selectedItems.setAll(bundle.getIntegerArrayList(KEY_SELECTED_ITEMS))
        isSelectionInitialized = true
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putIntegerArrayList(KEY_SELECTED_ITEMS, selectedItems)
    }

    override fun onBackPressed() {
        // With the selection unchanged there is nothing to report, so the base back handling runs
        // instead of finishing with a result.
        if (areAnswersTheSame) super.onBackPressed() else submitTimeSlots()
    }

    override fun onTimeSlotClicked(timeSlotListItem: TimeSlotListItem) {
        with(timeSlotListItem) {
            // remove here takes a value, not a position, because Kotlin keeps remove and removeAt
            // apart. For example, with values [a, b, c], tapping b adds 1 and tapping it again
            // removes 1.
            val selectedItemPosition = values.indexOf(range)
            if (isSelected) selectedItems.remove(selectedItemPosition) else selectedItems.add(selectedItemPosition)
        }
        showData()
    }

    override fun onSubmitButtonClick() = submitTimeSlots()

    override fun onStop() {
    }

    override fun onUpdate() {
    }

    private fun submitTimeSlots() {
        with(timeTableContext) { router.finishWithResult(questionId, answerId, selectedItems) }
    }

    private fun showData() {
        val data = mutableListOf<TimeTableListItem>().apply {
            add(TimeTableTitleItem(resourceProvider.getString(R.string.choose_time_slots)))
            add(TimeRangeListItem(getRangePlaceholder()))
            // Because the title and range rows come first, the slot at index i sits at list
            // position i + 2.
            addAll(values.mapIndexed { index, s -> TimeSlotListItem(s, selectedItems.contains(index)) })
        }


        view.runIfAdded {
            showSubmitButton(!areAnswersTheSame)
            showData(data)
        }
    }

    private fun getRangePlaceholder(): String {
        val placeholder = resourceProvider.getString(R.string.time_slot_not_selected)

        return if (timeTableContext.timeZoneText != null) {
            placeholder + "\n" + timeTableContext.timeZoneText
        } else {
            placeholder
        }
    }
}
