/*
 * Data class with equality over all four fields; it defaults to unselected.
 */
package ru.quarevio.android.wizard.timetable.question.data

data class TimeSlotItem(
    val id: String,
    val label: String,
    val isSelected: Boolean = false,
    val selectedAnswers: String = ""
)
