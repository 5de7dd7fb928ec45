/*
 * Navigation contract that closes the screen and returns the chosen slot indexes for a question.
 */
package ru.quarevio.android.wizard.timetable.module.presentation

import ru.quarevio.android.viper.base.ViperRouter

interface TimeTableRouter : ViperRouter {
    fun finishWithResult(questionId: String, answerId: String, chosenItems: List<Int>)
}
