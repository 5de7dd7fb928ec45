/*
 * Stateless singleton that, on each call, passes the given wizard and slide straight to the
 * listener's slide-error callback.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal object FireSlideErrorLambda : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onSlideError(wizard, slide)
    }
}
