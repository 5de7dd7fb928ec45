/*
 * Sets the back button's visibility from an optional setting captured at construction.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.objects.Setting

internal class HandleBackArrowVisibilityLambda(
    private val backNavigationSetting: Setting?
) : (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        // A null or disabled setting shows the button; an enabled one hides it.
        input.setBackButtonVisibility(
            backNavigationSetting == null || !backNavigationSetting.isEnabled
        )
    }
}
