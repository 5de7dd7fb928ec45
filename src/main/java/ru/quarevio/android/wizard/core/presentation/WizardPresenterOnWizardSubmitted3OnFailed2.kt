/*
 * Function object holding a message. Invoked with the wizard view, it hides progress and shows the
 * message text in a snackbar.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

private class WizardPresenterOnWizardSubmitted3OnFailed2(
    val message: String
) : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        with(input) {
            showProgress(false)
            displaySnackbar(message)
        }
    }
}
