/*
 * Holds a question and the throwable from a failed location lookup, and on each call reports both,
 * with the wizard and slide it receives, to the listener.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnGeoSelectedByLocationErrorLambda(
    private val question: Question,
    private val throwable: Throwable
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // The throwable is passed on unchanged after the question.
        listener.onGeoSelectedByLocationError(wizard, slide, question, throwable)
    }
}
