/*
 * Function object holding an error. Invoked with the wizard view, it hides progress first and then
 * hands the error to handleException.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

private class WizardPresenterOnWizardSubmitted3OnError1(
    val e: Throwable
) : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        with(input) {
            showProgress(false)
            handleException(e)
        }
    }
}
