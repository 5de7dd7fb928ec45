/*
 * Function object holding a string resource id. Invoked with the wizard view, it hides progress
 * and shows that resource in a snackbar.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda

private class WizardPresenterOnWizardSubmitted3OnFailed1(
    val messageId: Int
) : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        with(input) {
            showProgress(false)
            displaySnackbar(messageId)
        }
    }
}
