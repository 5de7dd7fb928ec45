/*
 * Shows the cancel-wizard alert on the view, with the message fixed at construction.
 */
package ru.quarevio.android.wizard.core.presentation

internal class OnCancelWizardClickedLambda(
    private val message: String
) : (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.showCancelWizardAlert(message)
    }
}
