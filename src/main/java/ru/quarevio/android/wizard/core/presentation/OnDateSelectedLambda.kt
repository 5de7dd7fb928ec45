/*
 * Holds a question and a date-time from construction, and on each call reports them, with the
 * wizard and slide it receives, to the listener's date-selected callback.
 */
package ru.quarevio.android.wizard.core.presentation

import org.joda.time.DateTime
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

internal class OnDateSelectedLambda(
    private val question: Question, private val date: DateTime
) : (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        // The held values go after wizard and slide.
        listener.onDateSelected(wizard, slide, question, date)
    }
}
