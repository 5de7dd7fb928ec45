/*
 * Turns the view's progress indicator on, then hides the keyboard.
 */
package ru.quarevio.android.wizard.core.presentation

internal object GoToNextSlideLambda : (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.showProgress(true)
        input.hideKeyboard()
    }
}
