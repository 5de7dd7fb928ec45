/*
 * Rendering contract for the screen: the presenter sets the title, pushes the whole item list and
 * toggles the submit button.
 */
package ru.quarevio.android.wizard.timetable.module.presentation

import ru.quarevio.android.viper.base.ViperViewInput
import ru.quarevio.android.wizard.timetable.module.data.TimeTableListItem

interface TimeTableViewInput : ViperViewInput {
    fun setTitle(title: String)
    fun showData(data: List<TimeTableListItem>)
    fun showSubmitButton(visibility: Boolean)
}
