/*
 * Holds a question and answer from construction, and on each call reports them, together with the
 * wizard and slide it receives, to the listener's answer-deselected callback.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnAnswerDeselectedLambda(
    private val question: Question, private val answer: Answer
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // The held values go after wizard and slide.
        listener.onAnswerDeselected(wizard, slide, question, answer)
    }
}
