/*
 * Hides the continue button while the map is scrolling and shows it when scrolling stops.
 */
package ru.quarevio.android.wizard.core.presentation

internal class OnMapScrollChangedLambda(
    private val isScrolling: Boolean
) : (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.setContinueButtonVisibility(!isScrolling)
    }
}
