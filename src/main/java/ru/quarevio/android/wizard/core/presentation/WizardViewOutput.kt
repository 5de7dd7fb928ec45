package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.viper.base.ViperViewOutput
import ru.quarevio.android.wizard.listeners.QuestionStateListener

/**
 * Also a QuestionStateListener, so one output receives both button clicks and question events.
 */
interface WizardViewOutput : ViperViewOutput, QuestionStateListener {

    /**
     * Реакция на нажатие кнопки "Продолжить"
     */
    fun onNextClick()

    /**
     * Реакция на событие нажатия по кнопке отмены визарда
     */
    fun onCancelWizardClicked()

    /**
     * Реакция на подтверждение отмены визарда
     */
    fun onCancelWizardConfirmed()

}
