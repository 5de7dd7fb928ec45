/*
 * Function object holding a question and the responses of its slide. Invoked with a state
 * listener, wizard and slide, it reports a passed pre-submit check through
 * onPreSubmittableQuestionValidationSuccess, passing the stored responses map.
 */
package ru.quarevio.android.wizard.core.presentation

import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard

/**
 * Успешное завершение предпроверки анкеты
 */
private class WizardPresenterOnWizardPreSubmitSucceeded2(
    val question: Question,
    val newResponses: LinkedHashMap<String, UserResponse>
) : Lambda<Unit>(3), (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onPreSubmittableQuestionValidationSuccess(
            wizard,
            slide,
            question,
            newResponses
        )
    }

}
