/*
 * Drives a step-by-step questionnaire screen. It asks the interactor to load a wizard, shows its
 * slides one at a time, collects answers, and closes through the router on submit or cancel. User
 * actions arrive through the view-output and slide-output methods. The interactor replies through
 * the interactor-output callbacks, which either move to the next slide or roll back the current
 * slide's answers. Navigation state is the current slide, a stack of earlier slides and two answer
 * maps, all written to and read back from a Bundle across recreation. Notable steps are reported
 * to the injected state listeners, and most view updates go through runIfAdded.
 */
package ru.quarevio.android.wizard.core.presentation

import android.os.Bundle
import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.viper.base.BaseViperPresenter
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.core.domain.WizardInteractorInput
import ru.quarevio.android.wizard.core.domain.WizardInteractorOutput
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.inject.level.WizardFragmentLevel
import ru.quarevio.android.wizard.inject.qualifier.ScreenTitle
import ru.quarevio.android.wizard.inject.qualifier.ShouldSetBackArrowVisibility
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UploadableImage
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.util.mapTo
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState. Both methods must use the
 * same key for a field, and changing a value means a bundle written earlier is no longer found
 * under it.
 */
private const val EX_FIRST_START = "ex_first_start"

private const val EX_CURRENT_SLIDE = "ex_current_slide"

private const val EX_PREVIOUS_SLIDES = "ex_previous_slide"

private const val EX_INITIALIZATION_FINISHED = "ex_initialization_finished"

private const val EX_RESPONSES = "ex_responses"

private const val EX_CANCELLED_RESPONSES = "ex_cancelled_responses"

private const val EX_WIZARD_GLOBAL_INFO = "EX_WIZARD_GLOBAL_INFO"

private const val EX_WIZARD = "ex_wizard"

/**
 * Тип ошибки локальной валидации.
 */
private const val LOCAL_VALIDATION_ERROR_TYPE = "localCheck"

/**
 * The optional constructor values switch features off when null: no extra progress image, no
 * exception logging, no title, and no cancel button or cancel alert without a cancellable config.
 */
@WizardFragmentLevel
class WizardPresenter @Inject constructor(
    view: WizardViewInput,
    router: WizardRouter,
    private val interactor: WizardInteractorInput,
    private val stateListeners: Set<@JvmSuppressWildcards WizardStateListener>,
    private val progressContainerAdditionalImage: UploadableImage?,
    private val exceptionLogger: WizardExceptionLogger?,
    @ScreenTitle private val screenTitle: String?,
    private val wizardParameters: WizardParameters,
    private val cancellableWizardConfig: CancellableWizardConfig?,
    @ShouldSetBackArrowVisibility private val shouldSetBackArrowVisibility: Boolean
) : BaseViperPresenter<WizardViewInput, WizardRouter>(view, router), WizardViewOutput, WizardInteractorOutput, SlideModuleOutput {

    /**
     * Null until onWizardLoaded or onRestoreInstanceState sets it, and onStart loads a wizard when
     * it is absent. Its slides list grows as slides load and shrinks on back, so it holds the path
     * taken.
     */
    private var wizard: Wizard? = null
    /**
     * The slide being shown. getCurrentSlideSavedResponses and fireStateToListeners read this
     * field, so it is set before displaySlide is called.
     */
    private var currentSlide: Slide? = null

    /**
     * Stack of slides left by moving forward. onNextSlideLoaded pushes onto it and onBackPressed
     * pops the last one; an empty stack makes back cancel the wizard.
     */
    private val previousSlides: MutableList<Slide> = mutableListOf()

    /**
     * Answers merged from each submitted slide, keyed by question id in insertion order. The whole
     * map goes to listeners on every slide change and on submit, and to the post-submit action.
     */
    private val responses = LinkedHashMap<String, UserResponse>()
    /**
     * Answers from slides left with back, keyed by question id. They prefill a later slide with
     * matching question ids and are removed once that slide is submitted.
     */
    private val cancelledResponses = mutableMapOf<String, UserResponse>()

    /**
     * Built from the session id on load and required by displaySlide, which throws if it is still
     * null.
     */
    private var wizardGlobalInfo: WizardGlobalInfo? = null

    /**
     * Persisted in the bundle so onWizardStartedFirstTime fires only once, even across recreation.
     */
    private var isFirstStart = true
    /**
     * Set only when initWizard shows a first slide. While false, onStart reruns initWizard for an
     * existing wizard instead of just refreshing the controls.
     */
    private var isInitializationFinished = false

    override fun onStart() {
        screenTitle?.let {
            view.setTitle(it)
        }
        // The first-start event fires before the general start event, and only on the first
        // onStart this state has seen.
        if (isFirstStart){
            isFirstStart = false
            stateListeners.forEach { stateListener ->
                stateListener.onWizardStartedFirstTime(wizardParameters)
            }
        }
        stateListeners.forEach { stateListener ->
            stateListener.onWizardStarted()
        }

        progressContainerAdditionalImage?.let {
            view.displayProgressContainerAdditionalImage(it)
        }

        // The == true check turns a null config into a hidden button.
        view.setCancelWizardButtonVisibility(
            cancellableWizardConfig?.isCancellable == true
        )

        // Three outcomes. With no wizard, one is loaded. With a wizard already initialised, only
        // the next label and back arrow are refreshed for the current slide. With a wizard not yet
        // initialised, state is reset and the first slide is shown.
        wizard?.let {
            if (isInitializationFinished) {
                handleNextButtonLabel(currentSlide)
                handleBackArrowVisibility(currentSlide)
            } else {
                initWizard(it)
            }
            view.runIfAdded { setContinueButtonVisibility(true) }
        } ?: run {
            loadWizard()
        }
    }

    /**
     * Shows either the first-loading animation with the continue button hidden, or a plain
     * progress indicator, then starts loading. The result returns through onWizardLoaded or
     * onWizardLoadingFailed.
     */
    private fun loadWizard(){
        view.runIfAdded {
            if(wizardParameters.shouldDisplayFirstLoadingAnimation){
                setContinueButtonVisibility(false)
                displayFirstLoadingAnimation()
            } else {
                showProgress(true)
            }
        }
        interactor.loadWizard()
    }

    /**
     * Reloads only when there is no wizard or it has no slides, for example after an empty wizard
     * came back; a wizard with slides is left as it is.
     */
    override fun onUpdate() {
        if(wizard?.slides.isNullOrEmpty()) {
            loadWizard()
        }
    }

    /**
     * Reads back the fields written by onSaveInstanceState. previousSlides is appended to rather
     * than replaced.
     */
    override fun onRestoreInstanceState(bundle: Bundle) {
        wizard = bundle.getParcelable(EX_WIZARD)
        currentSlide = bundle.getParcelable(EX_CURRENT_SLIDE)
        bundle.getParcelableArrayList<Slide>(EX_PREVIOUS_SLIDES)?.let(previousSlides::addAll)
        bundle.getParcelableArrayList<UserResponse>(EX_CANCELLED_RESPONSES)
            .mapTo(cancelledResponses)
        bundle.getParcelableArrayList<UserResponse>(EX_RESPONSES)
            .mapTo(responses)
        isFirstStart = bundle.getBoolean(EX_FIRST_START)
        isInitializationFinished = bundle.getBoolean(EX_INITIALIZATION_FINISHED)
        this.wizardGlobalInfo = bundle.getParcelable(EX_WIZARD_GLOBAL_INFO)
    }

    /**
     * Lists are copied into ArrayList because putParcelableArrayList takes one. For the two answer
     * maps only the values are written, not the question-id keys.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(EX_WIZARD, wizard)
        bundle.putParcelable(EX_CURRENT_SLIDE, currentSlide)
        bundle.putParcelableArrayList(EX_PREVIOUS_SLIDES, ArrayList(previousSlides))
        bundle.putParcelableArrayList(EX_CANCELLED_RESPONSES, ArrayList(cancelledResponses.values))
        bundle.putParcelableArrayList(EX_RESPONSES, ArrayList(responses.values))
        bundle.putBoolean(EX_FIRST_START, isFirstStart)
        bundle.putBoolean(EX_INITIALIZATION_FINISHED, isInitializationFinished)
        bundle.putParcelable(EX_WIZARD_GLOBAL_INFO, wizardGlobalInfo)
    }

    /**
     * When the slide module handles next itself, the call inside apply goes to the module's
     * onNextClick if SlideModuleInput declares one, because the apply receiver takes precedence
     * over the presenter. An incomplete slide only reports to listeners. With no slide module, the
     * presenter moves on straight away.
     */
    override fun onNextClick() {
        view.currentSlideModuleInput?.apply {
            when {
                hasCustomNextClickHandling -> onNextClick()
                !isSlideCompleted -> fireStateToListeners(OnNextClickLambda)
                else -> goToNextSlide()
            }
        } ?: run {
            goToNextSlide()
        }
    }

    override fun onBackPressed() {
        // An enabled HIDE_BACK setting on the current slide blocks back entirely, including
        // cancellation.
        currentSlide?.customization?.getFirstSettingOfType(Setting.Type.HIDE_BACK)?.let {
            if (it.isEnabled) {
                return
            }
        }
        // On the first slide, back cancels at once without showing the cancel alert.
        if(previousSlides.isEmpty()) {
            cancelWizard()
            return
        }
        // Example: with stack [A, B] and C shown, B is popped and C is removed from the wizard's
        // slides. B becomes current and B's question ids are dropped from responses so they are
        // resubmitted. The answers still shown on C are stashed in cancelledResponses.
        val prevSlide = previousSlides.removeAt(previousSlides.size - 1)
        val leftSlide = currentSlide
        wizard?.slides?.remove(leftSlide)
        currentSlide = prevSlide
        currentSlide?.questions?.forEach { question ->
            responses.remove(question.id)
        }
        // This reads the leaving slide's module, so it must run before proceedBackPressed changes
        // the view.
        val currentSlideResponses = view.currentSlideModuleInput?.slideResponses ?: LinkedHashMap()
        cancelledResponses.putAll(currentSlideResponses)
        view.displayProgress(prevSlide.progress)
        view.proceedBackPressed()
        handleNextButtonLabel(prevSlide)
        // The wizard!! call relies on a wizard existing whenever the stack is non-empty.
        onSlideChanged(wizard!!, prevSlide, prevSlide.progress)

        leftSlide?.let { left ->
            stateListeners.forEach { stateListener ->
                stateListener.onPrevSlideAchieved(wizard!!, left, prevSlide)
            }
        }
    }

    /**
     * With an alert message configured, the view is asked to confirm, and onCancelWizardConfirmed
     * performs the cancel. Without one, the wizard is cancelled immediately.
     */
    override fun onCancelWizardClicked() {
        val alertMessageId = cancellableWizardConfig?.alertMessage

        if (alertMessageId != null) {
            view.runIfAdded(OnCancelWizardClickedLambda(alertMessageId))
        } else {
            cancelWizard()
        }
    }

    override fun onCancelWizardConfirmed() {
        cancelWizard()
    }

    /**
     * Listeners are told, with a wizard and slide that may still be null, before the router closes
     * the screen as unsuccessful.
     */
    private fun cancelWizard() {
        stateListeners.forEach { it.onWizardCancelled(wizard, currentSlide) }
        router.closeWizard(success = false)
    }

    /**
     * The global info is built before initWizard because displaySlide throws without it. If the
     * runIfAdded block does not run, isInitializationFinished stays false and the next onStart
     * calls initWizard.
     */
    override fun onWizardLoaded(wizard: Wizard) {
        this.wizard = wizard
        wizardGlobalInfo = WizardGlobalInfo(wizard.sessionId)
        stateListeners.forEach { it.onWizardLoaded(wizard) }
        view.runIfAdded {
            initWizard(wizard)
            showProgress(false)
            if (wizardParameters.shouldDisplayFirstLoadingAnimation) {
                setContinueButtonVisibility(true, true)
            }
        }
    }

    override fun onWizardLoadingFailed(e: Throwable) {
        view.handleException(e)
    }

    /**
     * Reaches listeners only when a wizard and a current slide both exist.
     */
    override fun onWizardContextReceived(contextJSONObject: String) {
        fireStateToListeners { listener, wizard, slide ->
            listener.onWizardContextReceived(wizard, slide, contextJSONObject)
        }
    }

    /**
     * The old current slide goes onto the stack, and the new one is appended to the wizard's
     * slides. It becomes current before displaySlide, which reads the field for saved answers.
     * currentSlide!! requires a slide to be showing.
     */
    override fun onNextSlideLoaded(slide: Slide, actions: List<Action>) {
        view.runIfAdded {
            showProgress(false)

            previousSlides.add(currentSlide!!)
            val wizard = this@WizardPresenter.wizard
            if (wizard != null) {
                val slides = wizard.slides
                slides.add(slide)
                val prevSlide = currentSlide
                currentSlide = slide
                displaySlide(wizard, prevSlide, slide, actions)
            }
        }
    }

    /**
     * Listeners receive all merged responses first. With serverSubmit the wizard closes
     * successfully at once. Otherwise the post-submit action runs with the session id and
     * responses, and only its onSuccess closes the session and the screen.
     */
    override fun onWizardSubmitted(actions: List<Action>) {
        fireStateToListeners { listener, wizard, slide ->
            listener.onWizardSubmitted(wizard, slide, responses, actions)
        }
        if (wizardParameters.serverSubmit) {
            view.runIfAdded { showProgress(false) }
            router.closeWizard(success = true)
        } else {
            interactor.executePostSubmitAction(
                wizard!!.sessionId,
                responses,
                object : WizardPostSubmitUseCase.ResultListener {

                    override fun onSuccess() {
                        interactor.closeWizardSession(wizard!!.sessionId)

                        view.runIfAdded { showProgress(false) }

                        router.closeWizard(true)
                    }

                    // A thrown error also fires onSlideError to listeners. The onFailed variants
                    // only show a message. In all three cases the wizard stays open.
                    override fun onError(e: Throwable) {
                        fireSlideError()
                        view.runIfAdded {
                            showProgress(false)
                            handleException(e)
                        }
                    }

                    override fun onFailed(messageId: Int) {
                        view.runIfAdded {
                            showProgress(false)
                            displaySnackbar(messageId)
                        }
                    }

                    override fun onFailed(message: String) {
                        view.runIfAdded {
                            showProgress(false)
                            displaySnackbar(message)
                        }
                    }
                })
        }
    }

    /**
     * A failed session close is only logged, and only when a logger is present; the screen has
     * already been closed as successful.
     */
    override fun onWizardSessionClosingFailed(e: Throwable) {
        exceptionLogger?.logException(e)
    }

    /**
     * goToNextSlide merged this slide's answers into responses before the check. They are removed
     * again here so the slide can be resubmitted.
     */
    override fun onCurrentSlideValidationFailed(error: SlideSubmitError) {
        currentSlide?.let {
            it.questions.forEach { question ->
                responses.remove(question.id)
            }
            fireStateToListeners(OnCurrentSlideValidationFailedLetLambda(it, this, error))
        }
        view.runIfAdded(OnCurrentSlideValidationFailedLambda(error))
    }

    /**
     * Same rollback as a validation failure, followed by onSlideError and the view's exception
     * handling.
     */
    override fun onNextSlideLoadingFailed(e: Throwable) {
        currentSlide?.let {
            it.questions?.forEach { question ->
                responses.remove(question.id)
            }
        }
        fireSlideError()
        view.handleException(e)
    }

    override fun onNextButtonLabelRequested(labelId: Int) {
        view.setNextButtonLabel(labelId)
    }

    /**
     * Restores the label from the current slide's customization or the default.
     */
    override fun onNextButtonLabelCancelled() {
        handleNextButtonLabel(currentSlide)
    }

    /**
     * Clears all history and answers, so it also resets state restored from a bundle. An empty
     * wizard leaves isInitializationFinished false and reports an error; onUpdate then reloads
     * because the slide list is empty.
     */
    private fun initWizard(wizard: Wizard) {
        responses.clear()
        cancelledResponses.clear()
        previousSlides.clear()
        val startSlide: Slide? = wizard.slides.firstOrNull()
        if (startSlide != null) {
            currentSlide = startSlide
            displaySlide(wizard, null, currentSlide!!)
            isInitializationFinished = true
        } else {
            val e = IllegalStateException("Empty wizard received!")
            view.handleException(e)
        }
    }

    /**
     * Steps run in order: listeners, progress, saved answers, keyboard, label, slide, then
     * slide-changed. The progress bar uses the long animation only for a first slide (no
     * prevSlide). The material transition is off only for a first slide shown after the
     * first-loading animation.
     */
    private fun displaySlide(
        wizard: Wizard,
        prevSlide: Slide?,
        currentSlide: Slide,
        actions: List<Action> = listOf()
    ) {
        stateListeners.forEach {
            it.onNextSlideAchieved(wizard, prevSlide, currentSlide, actions)
        }
        val progress = currentSlide.progress
        view.displayProgress(progress, prevSlide == null)
        val savedResponses = getCurrentSlideSavedResponses()
        view.hideKeyboard()
        handleNextButtonLabel(currentSlide)
        view.showSlide(
            currentSlide,
            savedResponses,
            wizardGlobalInfo
                ?: throw IllegalStateException("Trying to show slide without initializing WizardGlobalInfo"),
            !(prevSlide == null && wizardParameters.shouldDisplayFirstLoadingAnimation)
        )
        onSlideChanged(wizard, currentSlide, progress)
    }

    /**
     * isSlideVisited receives the stack depth, for example 2 after two forward moves.
     * canPerformPrevious is true when stashed answers exist or the slide is not the wizard's first
     * slide. So the first slide with nothing stashed gives false.
     */
    private fun onSlideChanged(
        wizard: Wizard,
        slide: Slide,
        progress: Int?
    ) {
        handleBackArrowVisibility(slide)
        val isSlideVisited = previousSlides.size
        val canPerformPrevious = cancelledResponses.isNotEmpty() || !wizard.isFirstSlide(slide)
        stateListeners.forEach {
            it.onSlideChanged(
                wizard, slide, progress, responses, isSlideVisited, canPerformPrevious
            )
        }
    }

    /**
     * A NEXT_BUTTON_LABEL setting's string value wins; otherwise the label falls back to
     * R.string.title_continue.
     */
    private fun handleNextButtonLabel(slide: Slide?) {
        val labelSetting = slide?.customization?.getFirstSettingOfType(Setting.Type.NEXT_BUTTON_LABEL)
        labelSetting?.let {
            view.setNextButtonLabel(it.value)
            return
        }
        view.setNextButtonLabel(R.string.title_continue)
    }

    /**
     * Does nothing unless the injected flag is set. The setting may be null and is passed on as
     * is.
     */
    private fun handleBackArrowVisibility(slide: Slide?) {
        val visibilitySetting =
            slide?.customization?.getFirstSettingOfType(Setting.Type.HIDE_BACK)
        if (shouldSetBackArrowVisibility) {
            view.runIfAdded(HandleBackArrowVisibilityLambda(visibilitySetting))
        }
    }

    /**
     * Picks stashed answers for the current slide's questions only. For example, a stash holding
     * q1 and q7 and a slide asking q1 and q2 yields just q1.
     */
    private fun getCurrentSlideSavedResponses(): HashMap<String, UserResponse> {
        val savedResponses = HashMap<String, UserResponse>()

        currentSlide?.questions?.forEach {
            val response = cancelledResponses[it.id]
            if (response != null) {
                savedResponses[it.id] = response
            }
        }
        return savedResponses
    }

    /**
     * Throws when no slide is shown. The slide's answers are merged into responses and dropped
     * from the stash so they are not offered again. Only this slide's answers go to the
     * interactor, which replies through this class's output callbacks.
     */
    private fun goToNextSlide() {
        val currentSlide = this.currentSlide ?: throw IllegalStateException("Current slide is null")

        val currentSlideResponses = view.currentSlideModuleInput?.slideResponses ?: LinkedHashMap()
        responses.putAll(currentSlideResponses)

        val slideQuestionIds = currentSlideResponses.keys
        slideQuestionIds.forEach {
            cancelledResponses.remove(it)
        }

        view.runIfAdded(GoToNextSlideLambda)

        interactor.loadNextSlide(wizard!!.sessionId, currentSlide, currentSlideResponses)
    }

    /**
     * Progress is shown only for auto-submit questions, and the same flag goes to the pre-submit
     * action. The outcome returns through onWizardPreSubmitSucceeded or onWizardPreSubmitFailed.
     */
    override fun onQuestionCompleted(question: Question) {
        val currentSlide = this.currentSlide ?: throw IllegalStateException("Current slide is null")

        val currentSlideResponses = view.currentSlideModuleInput?.slideResponses ?: LinkedHashMap()
        val isAutoPreSubmit = question.isAutoSubmit()

        if (isAutoPreSubmit) {
            view.runIfAdded { showProgress(true) }
        }

        fireStateToListeners { listener, wizard, slide ->
            listener.onPreSubmittableQuestionCompleted(wizard, slide, question, currentSlideResponses)
        }

        interactor.executePreSubmitAction(
            wizard!!.sessionId,
            currentSlide,
            currentSlideResponses,
            question,
            isAutoPreSubmit
        )

    }

    /**
     * The result is handed to the slide's pre-submittable for this question, if there is one. For
     * an auto-submit question the wizard then moves on through goToNextSlide, which reads the
     * slide's answers again.
     */
    override fun onWizardPreSubmitSucceeded(question: Question, result: PreSubmitResult) {

        view.runIfAdded { showProgress(false) }

        val currentSlideResponses = view.currentSlideModuleInput?.slideResponses ?: LinkedHashMap()

        fireStateToListeners { listener, wizard, slide ->
            listener.onPreSubmittableQuestionValidationSuccess(wizard, slide, question, currentSlideResponses)
        }

        view.currentSlideModuleInput?.getPreSubmittableByQuestion(question)?.let {
            it.onPreSubmitSucceeded(result)
        }

        if (question.isAutoSubmit()) {
            goToNextSlide()
        }
    }

    /**
     * The error is shown only for auto-submit questions, the case where onQuestionCompleted showed
     * progress.
     */
    override fun onWizardPreSubmitFailed(question: Question, error: SlideSubmitError) {
        fireStateToListeners { listener, wizard, slide ->
            listener.onPreSubmittableValidationError(wizard, slide, question, error)
        }
        if (question.isAutoSubmit()) {
            view.runIfAdded(OnCurrentSlideValidationFailedLambda(error))
        }

        view.currentSlideModuleInput?.getPreSubmittableByQuestion(question)?.let {
            it.onPreSubmitFailed()
        }
    }

    private fun fireSlideError() {
        fireStateToListeners { listener, wizard, slide -> listener.onSlideError(wizard, slide) }
    }

    /**
     * This and the following event methods only forward to listeners. Each is dropped silently
     * when no wizard or current slide exists.
     */
    override fun onInputTypingBegun(question: Question) {
        fireStateToListeners { listener, wizard, slide -> listener.onInputTypingBegun(wizard, slide, question) }
    }

    override fun onAnswerSelected(question: Question, answer: Answer) {
        fireStateToListeners { listener, wizard, slide -> listener.onAnswerSelected(wizard, slide, question, answer) }
    }

    override fun onAnswerDeselected(question: Question, answer: Answer) {
        fireStateToListeners { listener, wizard, slide -> listener.onAnswerDeselected(wizard, slide, question, answer) }
    }

    override fun onDateSelected(question: Question, date: DateTime) {
        fireStateToListeners { listener, wizard, slide -> listener.onDateSelected(wizard, slide, question, date) }
    }

    override fun onDateDeselected(question: Question, date: DateTime) {
        fireStateToListeners { listener, wizard, slide -> listener.onDateDeselected(wizard, slide, question, date) }
    }

    override fun onDateSelected(question: Question, date: String) {
        fireStateToListeners { listener, wizard, slide -> listener.onDateSelected(wizard, slide, question, date) }
    }

    override fun onSuggestItemsSelected(question: Question, items: List<SuggestItem>) {
        fireStateToListeners { listener, wizard, slide -> listener.onSuggestItemsSelected(wizard, slide, question, items) }
    }

    override fun onFileChosen(question: Question) {
        fireStateToListeners { listener, wizard, slide -> listener.onFileChosen(wizard, slide, question) }
    }

    override fun onTextEditFieldCompleted(question: Question, text: String) {
        fireStateToListeners { listener, wizard, slide -> listener.onTextEditFieldCompleted(wizard, slide, question, text) }
    }

    override fun onGeoSelectedByLocation(question: Question, address: String) {
        fireStateToListeners { listener, wizard, slide -> listener.onGeoSelectedByLocation(wizard, slide, question, address) }
    }

    override fun onGeoSelectedByLocationError(question: Question, throwable: Throwable) {
        fireStateToListeners { listener, wizard, slide ->
            listener.onGeoSelectedByLocationError(wizard, slide, question, throwable)
        }
    }

    override fun onLocationPermissionGranted(question: Question) {
        fireStateToListeners { listener, wizard, slide -> listener.onLocationPermissionGranted(wizard, slide, question) }
    }

    override fun onLocationPermissionRequested(question: Question) {
        fireStateToListeners { listener, wizard, slide -> listener.onLocationPermissionRequested(wizard, slide, question) }
    }

    /**
     * Not reported to listeners; the flag goes only to the view.
     */
    override fun onMapScrollChanged(isScrolling: Boolean) {
        view.runIfAdded(OnMapScrollChangedLambda(isScrolling))
    }

    /**
     * Captures both fields once, so every listener in the loop sees the same wizard and slide.
     */
    private fun fireStateToListeners(action: (WizardStateListener, Wizard, Slide) -> Unit) {
        val wizard = wizard ?: return
        val currentSlide = currentSlide ?: return
        stateListeners.forEach { stateListener ->
            action(stateListener, wizard, currentSlide)
        }
    }

    override fun onStop() {}
}
