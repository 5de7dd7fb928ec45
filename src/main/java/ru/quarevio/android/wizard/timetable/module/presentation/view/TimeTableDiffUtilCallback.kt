/*
 * Tells DiffUtil how two lists of time-table rows differ. Identity is decided by the item type
 * alone, and content by the items' equals.
 */
package ru.quarevio.android.wizard.timetable.module.presentation.view

import androidx.recyclerview.widget.DiffUtil
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem

internal class TimeTableDiffUtilCallback(
    private val oldItems: List<TimeTableListItem>,
    private val newItems: List<TimeTableListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // Any two rows of the same type count as the same item, for example two slots at different
        // positions. A difference between them then shows up as a content change in
        // areContentsTheSame, not as a remove plus an insert.
        return old.timeTableItemType == new.timeTableItemType
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
