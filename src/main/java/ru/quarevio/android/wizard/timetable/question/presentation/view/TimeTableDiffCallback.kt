/*
 * Adapts an old and a new list of time slots to DiffUtil by matching rows by position and
 * comparing their contents with equals.
 */
package ru.quarevio.android.wizard.timetable.question.presentation.view

import androidx.recyclerview.widget.DiffUtil

import ru.quarevio.android.wizard.timetable.question.data.TimeSlotItem

class TimeTableDiffCallback(
  private val oldItems: List<TimeSlotItem>,
  private val newItems: List<TimeSlotItem>
) : DiffUtil.Callback() {
  override fun getOldListSize() = oldItems.size

  override fun getNewListSize() = newItems.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Every pair counts as the same item, so DiffUtil reports differing rows as changes instead of
    // moves.
    return true
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldItems[oldItemPosition] == newItems[newItemPosition]
  }
}
