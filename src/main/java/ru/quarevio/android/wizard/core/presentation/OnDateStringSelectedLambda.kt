/*
 * Holds a question and a date as a plain string, and on each call reports them, with the wizard
 * and slide it receives, to the listener.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnDateStringSelectedLambda(
    private val question: Question, private val date: String
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // Calls the onDateSelected overload that takes a String date.
        listener.onDateSelected(wizard, slide, question, date)
    }
}
