package ru.quarevio.android.wizard.core.domain

import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.Wizard

/**
 * Interface to interact with wizard interactor.
 */
interface WizardInteractorOutput {
    /**
     * Provides wizard context JSON object as string.
     */
    fun onWizardContextReceived(contextJSONObject: String)
    /**
     * Provides loaded wizard.
     */
    fun onWizardLoaded(wizard: Wizard)
    /**
     * Provides error data in case of wizard loading failure.
     */
    fun onWizardLoadingFailed(e: Throwable)
    /**
     * Provides loaded slide and actions after submitting.
     */
    fun onNextSlideLoaded(slide: Slide, actions: List<Action>)

    /**
     * Provides validation error of the current slide.
     */
    fun onCurrentSlideValidationFailed(error: SlideSubmitError)

    /**
     * Provides error data in case of next slide loading failure.
     */
    fun onNextSlideLoadingFailed(e: Throwable)

    /**
     * Provides error data in case of wizard closing failure.
     */
    fun onWizardSessionClosingFailed(e: Throwable)

    /**
     * Indicates that pre submit action was executed for specified response.
     */
    fun onWizardPreSubmitSucceeded(question: Question, result: PreSubmitResult)

    /**
     * Indicates that error has occurred executing presubmit for wizard.
     */
    fun onWizardPreSubmitFailed(question: Question, error: SlideSubmitError)

    /**
     * Provides actions received after submit.
     */
    fun onWizardSubmitted(actions: List<Action>)
}
