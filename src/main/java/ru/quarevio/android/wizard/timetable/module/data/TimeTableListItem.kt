/*
 * Each timetable row's type ordinal serves as its adapter view type.
 */
package ru.quarevio.android.wizard.timetable.module.data

interface TimeTableListItem {

    val timeTableItemType: Type

    val timeTableViewType: Int
        get() = timeTableItemType.ordinal

    enum class Type {
        TITLE,
        TIME_RANGE,
        TIME_SLOT;

        companion object {
            @JvmStatic
            fun fromViewType(viewType: Int) : Type = values().first { it.ordinal == viewType }
        }
    }
}
