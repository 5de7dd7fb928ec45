/*
 * Function object that, invoked with the wizard view, makes the continue button visible without
 * animation.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

/**
 * Показываем кнопку "Продолжить"
 */
private object WizardPresenterOnStart51 : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.setContinueButtonVisibility(true)
    }
}
