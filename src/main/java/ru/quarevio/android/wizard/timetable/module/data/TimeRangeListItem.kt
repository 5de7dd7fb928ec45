/*
 * A timetable list row that holds the display text for a time range.
 */
package ru.quarevio.android.wizard.timetable.module.data

internal data class TimeRangeListItem(
    val text: String
) : TimeTableListItem {

    override val timeTableItemType: TimeTableListItem.Type = TimeTableListItem.Type.TIME_RANGE
}
