/*
 * Holds a question from construction, and on each call reports it, with the wizard and slide it
 * receives, to the listener's location-permission-granted callback.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnLocationPermissionGrantedLambda(
    private val question: Question
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // The question goes last.
        listener.onLocationPermissionGranted(wizard, slide, question)
    }
}
