/*
 * A timetable list row for one time slot, unselected unless stated otherwise.
 */
package ru.quarevio.android.wizard.timetable.module.data

data class TimeSlotListItem(
    val range: String,
    val isSelected: Boolean = false
) : TimeTableListItem {

    override val timeTableItemType: TimeTableListItem.Type = TimeTableListItem.Type.TIME_SLOT
}
