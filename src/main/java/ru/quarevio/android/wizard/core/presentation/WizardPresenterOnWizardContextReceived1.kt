/*
 * Function object holding a context string. Invoked with a state listener, wizard and slide, it
 * forwards that string unchanged to the listener's onWizardContextReceived.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

private class WizardPresenterOnWizardContextReceived1(val contextJSONObject: String) : Lambda<Unit>(3), (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(wizardStateListener: WizardStateListener, wizard: Wizard, slide: Slide) {
        wizardStateListener.onWizardContextReceived(
            wizard,
            slide,
            contextJSONObject
        )
    }

}
