/*
 * Contract for building the view that shows one Question, given the earlier UserResponse if there
 * is one and a listener for question state changes; implementations may return null when they
 * offer no view for that question.
 */
package ru.quarevio.android.wizard.factories

import android.content.Context

import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.views.BaseWizardView

interface WizardQuestionViewFactory {
    fun getViewForQuestion(
        context: Context,
        question: Question,
        userResponse: UserResponse?,
        questionStateListener: QuestionStateListener
    ): BaseWizardView?
}
