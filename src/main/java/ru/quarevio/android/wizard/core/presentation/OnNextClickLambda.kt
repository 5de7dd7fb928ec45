/*
 * Stateless singleton that reports a validation failure for the given slide, with the fixed
 * failure type "localCheck" on every call.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal object OnNextClickLambda : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onSlideValidationFailed(wizard, slide, "localCheck")
    }
}
