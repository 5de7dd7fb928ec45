/*
 * Events the slide view sends its presenter: onViewReady completes deferred initialization, and
 * onDestroy snapshots current responses.
 */
package ru.quarevio.android.wizard.slide.base.presentation

import ru.quarevio.android.viper.base.ViperViewOutput
import ru.quarevio.android.wizard.listeners.QuestionStateListener

interface SlideViewOutput : ViperViewOutput,
    QuestionStateListener {

    fun onViewReady()
    fun onDestroy()

}
