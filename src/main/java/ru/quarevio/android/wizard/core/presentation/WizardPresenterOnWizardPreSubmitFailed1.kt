/*
 * Function object holding a question and its pre-submit error. Invoked with a state listener,
 * wizard and slide, it reports the failed check through onPreSubmittableValidationError, passing
 * both stored values.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.Wizard

/**
 * Метод уведомления об ошибке предпроверки анкеты
 */
private class WizardPresenterOnWizardPreSubmitFailed1(val question: Question, val error: SlideSubmitError) : Lambda<Unit>(3), (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onPreSubmittableValidationError(wizard, slide, question, error)
    }
}
