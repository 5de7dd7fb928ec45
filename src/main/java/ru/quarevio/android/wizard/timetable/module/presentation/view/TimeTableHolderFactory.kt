/*
 * Turns a view type back into a TimeTableListItem.Type and inflates the matching layout for that
 * kind of holder. Title and range holders get only their view. The slot holder also gets the
 * listener passed to this factory, so slot events reach whatever implements
 * TimeTableAdapterListener.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view

import android.view.ViewGroup
import ru.quarevio.android.utils.inflate
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem
import ru.quarevio.android.wizard.timetable.module.presentation.view.holders.TimeRangeHolder
import ru.quarevio.android.wizard.timetable.module.presentation.view.holders.TimeSlotHolder
import ru.quarevio.android.wizard.timetable.module.presentation.view.holders.TimeTableHolder
import ru.quarevio.android.wizard.timetable.module.presentation.view.holders.TitleHolder

internal class TimeTableHolderFactory(private val listener: TimeTableAdapter.TimeTableAdapterListener) {

    fun createViewHolder(parent: ViewGroup, viewType: Int): TimeTableHolder {
        // The when is returned as a value and has no else branch, so it must cover every Type.
        // Adding a Type value therefore needs a new branch here.
        return when (TimeTableListItem.Type.fromViewType(viewType)) {
            TimeTableListItem.Type.TITLE -> TitleHolder(parent.inflate(R.layout.item_time_table_title))
            TimeTableListItem.Type.TIME_RANGE -> TimeRangeHolder(parent.inflate(R.layout.item_time_table_range))
            TimeTableListItem.Type.TIME_SLOT -> TimeSlotHolder(
                parent.inflate(R.layout.item_time_table_slot),
                listener
            )
        }
    }
}
