/*
 * Adds the submit-button callback to the base view output contract.
 */
package ru.quarevio.android.wizard.timetable.module.presentation

import ru.quarevio.android.viper.base.ViperViewOutput

interface TimeTableViewOutput : ViperViewOutput {
    fun onSubmitButtonClick()
}
