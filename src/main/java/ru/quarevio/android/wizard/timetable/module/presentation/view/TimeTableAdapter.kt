/*
 * Supplies a RecyclerView with time-table rows. Each row's own view type picks the holder that the
 * injected factory builds, and that holder binds the row. setData diffs the current rows against
 * the new list, dispatches the resulting changes to this adapter, and then stores the new list.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.quarevio.android.utils.setAll
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem
import ru.quarevio.android.wizard.timetable.module.presentation.view.holders.TimeSlotHolder
import ru.quarevio.android.wizard.timetable.module.presentation.view.holders.TimeTableHolder

internal class TimeTableAdapter(private val factory: TimeTableHolderFactory) :
    RecyclerView.Adapter<TimeTableHolder>() {

    private val items = mutableListOf<TimeTableListItem>()

    /**
     * The view type comes from the item, and the factory maps it back with Type.fromViewType, so
     * the two mappings must stay in step.
     */
    override fun getItemViewType(position: Int) = items[position].timeTableViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        factory.createViewHolder(parent, viewType)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TimeTableHolder, position: Int) =
        holder.bind(items[position])

    fun setData(data: List<TimeTableListItem>) {
        // The callback is given the live items list, not a copy, so the diff has to be computed
        // before items is overwritten.
        with(DiffUtil.calculateDiff(TimeTableDiffUtilCallback(items, data))) {
            dispatchUpdatesTo(this@TimeTableAdapter)
        }
        // Replacing the contents any earlier would leave the callback comparing the new list with
        // itself, so no changes would be dispatched.
        items.setAll(data)
    }

    internal interface TimeTableAdapterListener : TimeSlotHolder.TimeSlotListener
}
