package ru.quarevio.android.wizard.core.domain

import java.util.LinkedHashMap

import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse

/**
 * Interface to interact with wizard interactor.
 */
interface WizardInteractorInput {
    /**
     * Loads wizard by passed parameters.
     */
    fun loadWizard()

    /**
     * Loads next slide for specified last slide and its responses.
     */
    fun loadNextSlide(
        sessionId: String,
        lastSlide: Slide,
        lastSlideResponses: LinkedHashMap<String, UserResponse>
    )

    /**
     * Executes pre submit action for specified slide responses.
     */
    fun executePreSubmitAction(
        sessionId: String,
        slide: Slide,
        responses: LinkedHashMap<String, UserResponse>,
        question: Question,
        isWarningCritical: Boolean = false
    )

    /**
     * Executes post submit action for specified responses.
     */
    fun executePostSubmitAction(
        sessionId: String,
        responses: LinkedHashMap<String, UserResponse>,
        resultListener: WizardPostSubmitUseCase.ResultListener
    )

    /**
     * Closes session of the current wizard.
     */
    fun closeWizardSession(sessionId: String)
}
