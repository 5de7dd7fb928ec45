/*
 * Receives the full list of rows that the presenter rebuilds after each change.
 */
package ru.quarevio.android.wizard.timetable.question.presentation

import ru.quarevio.android.wizard.timetable.question.data.TimeSlotItem

interface TimeTableQuestionViewInput {

    fun showData(data: List<TimeSlotItem>)
}
