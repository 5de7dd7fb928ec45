/*
 * Function object holding a question and the responses of its slide. When invoked with a state
 * listener, wizard and slide, it tells that listener the pre-submittable question was completed
 * with those responses. The arity 3 given to Lambda matches its three parameters.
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
 * Уведомление слушателя о завершении вопроса с предпроверкой
 */
private class WizardPresenterOnQuestionCompleted2(
    val question: Question,
    val newResponses: LinkedHashMap<String, UserResponse>
) : Lambda<Unit>(3), (WizardStateListener, Wizard, Slide) -> Unit {
    override fun invoke(listener: WizardStateListener, wizard: Wizard, slide: Slide) {
        listener.onPreSubmittableQuestionCompleted(wizard, slide, question, newResponses)
    }

}
