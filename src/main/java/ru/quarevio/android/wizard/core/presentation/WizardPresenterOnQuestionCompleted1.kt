/*
 * Function object that, invoked with the wizard view, switches the view's progress indicator on.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

/**
 * Отображение прогресса при завершении вопроса
 */
private object WizardPresenterOnQuestionCompleted1 : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.showProgress(true)
    }

}
