/*
 * Function object that, invoked with the wizard view, hides its progress indicator.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

/**
 * Скрываем прогресс
 */
private object WizardPresenterOnWizardSubmitted2 : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.showProgress(false)
    }

}
