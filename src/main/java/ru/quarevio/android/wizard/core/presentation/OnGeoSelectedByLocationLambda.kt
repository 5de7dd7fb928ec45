/*
 * Holds a question and an address string from location-based selection, and on each call reports
 * both, with the wizard and slide it receives, to the listener.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnGeoSelectedByLocationLambda(
    private val question: Question,
    private val address: String
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // The address follows the question.
        listener.onGeoSelectedByLocation(wizard, slide, question, address)
    }
}
