/*
 * Function object that, invoked with the wizard view, hides its progress indicator.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

private object WizardPresenterOnWizardPreSubmitSucceeded1 : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.showProgress(false)
    }

}
