/*
 * A timetable list row of the title type that holds its text.
 */
package ru.quarevio.android.wizard.timetable.module.data

internal data class TimeTableTitleItem(
    val title: String
) : TimeTableListItem {

    override val timeTableItemType: TimeTableListItem.Type = TimeTableListItem.Type.TITLE
}
