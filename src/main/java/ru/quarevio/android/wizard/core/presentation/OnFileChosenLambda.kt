/*
 * Holds a question from construction, and on each call reports it, together with the wizard and
 * slide it receives, to the listener's file-chosen callback.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnFileChosenLambda(
    private val question: Question
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // The question goes last.
        listener.onFileChosen(wizard, slide, question)
    }
}
