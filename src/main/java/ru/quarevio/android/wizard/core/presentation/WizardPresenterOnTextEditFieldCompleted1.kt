/*
 * Function object holding a question and its entered text. Invoked with a state listener, wizard
 * and slide, it reports the completed text field through onTextEditFieldCompleted with that text.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.Wizard

/**
 * Событие завершения ввода текста в поле
 */
private class WizardPresenterOnTextEditFieldCompleted1(
        val question: Question,
        val text: String
) : Lambda<Unit>(3), (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onTextEditFieldCompleted(wizard, slide, question, text)
    }

}
