/*
 * Turns the registration wizard's lifecycle callbacks into analytics events and bridge events.
 * Most callbacks send one RegistrationWizardAnalyticsEvent through analyticsTracker. These events
 * are keyed by the wizard's sessionId and by a slide id computed in getSlideId. The date, geo,
 * location, suggest, context and load callbacks only delegate to the interface defaults. Actions
 * that reach a new slide or submit the wizard are scanned for a WizardTokenAction, whose bearer is
 * emitted as TokenUpdated. Submitting emits WizardFinished and cancelling emits WizardClosed; both
 * then call stop() on the shared eventEmitter.
 */
package com.garnevel.reactnative.wizardbridge.reg

import android.os.Bundle
import com.garnevel.reactnative.util.eventemitter.Event
import com.garnevel.reactnative.util.eventemitter.EventEmitter
import javax.inject.Inject
import org.joda.time.DateTime
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.util.extrasJSON

/**
 * Reported as the slide id, in place of the real one, when an SMS slide's SMS_SENT setting is
 * disabled; see getSlideId.
 */
private const val SMS_SLIDE_FAILED_TYPE = "_SMS_SLIDE_FAILED_TO_SEND"

/**
 * Injected; analyticsTracker receives the tracked events, while eventEmitter only gets the token,
 * finish and close signals plus the stop() call.
 */
class RegistrationWizardStateListener @Inject constructor(
    private val analyticsTracker: RegistrationWizardAnalyticsTracker,
    private val eventEmitter: EventEmitter,
) : WizardStateListener {

    override fun onDateDeselected(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        date: DateTime
    ) {
        super.onDateDeselected(wizard, slide, question, date)
    }

    override fun onDateSelected(wizard: Wizard, slide: Slide, question: Question, date: String) {
        super.onDateSelected(wizard, slide, question, date)
    }

    override fun onDateSelected(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        date: DateTime
    ) {
        super.onDateSelected(wizard, slide, question, date)
    }

    override fun onGeoSelectedByLocation(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        address: String
    ) {
        super.onGeoSelectedByLocation(wizard, slide, question, address)
    }

    override fun onGeoSelectedByLocationError(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        throwable: Throwable
    ) {
        super.onGeoSelectedByLocationError(wizard, slide, question, throwable)
    }

    override fun onLocationPermissionGranted(wizard: Wizard, slide: Slide, question: Question) {
        super.onLocationPermissionGranted(wizard, slide, question)
    }

    override fun onLocationPermissionRequested(wizard: Wizard, slide: Slide, question: Question) {
        super.onLocationPermissionRequested(wizard, slide, question)
    }

    override fun onSuggestItemsSelected(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        items: List<SuggestItem>
    ) {
        super.onSuggestItemsSelected(wizard, slide, question, items)
    }

    override fun onWizardContextReceived(
        wizard: Wizard,
        lastSlide: Slide,
        contextJSONObject: String
    ) {
        super.onWizardContextReceived(wizard, lastSlide, contextJSONObject)
    }

    override fun onWizardLoaded(wizard: Wizard) {
        super.onWizardLoaded(wizard)
    }

    override fun onWizardStartedFirstTime(wizardParameters: WizardParameters) {
        // No sessionId is sent here because only WizardParameters is available; the request is
        // identified by domain, id and the extras serialised to JSON through extrasJSON.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.WizardRequest,
            parameters = mapOf(
                "domain" to wizardParameters.domain,
                "id" to wizardParameters.id,
                "extra" to wizardParameters.extrasJSON,
            ),
        )
    }

    override fun onWizardStarted() {
        // Sent with no parameters at all, not even a sessionId.
        analyticsTracker.trackEvent(RegistrationWizardAnalyticsEvent.WizardOpen, emptyMap())
    }

    override fun onSlideChanged(
        wizard: Wizard,
        currentSlide: Slide,
        progress: Int?,
        responses: LinkedHashMap<String, UserResponse>,
        completedSlideCount: Int,
        areSomeAnswersGiven: Boolean,
    ) {
        // Only the session and slide are tracked; progress, responses, completedSlideCount and
        // areSomeAnswersGiven are not used.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.SlideAppear,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to currentSlide.getSlideId()
            )
        )
    }

    override fun onNextSlideAchieved(
        wizard: Wizard,
        previousSlide: Slide?,
        achievedSlide: Slide,
        actions: List<Action>,
    ) {
        // slideId goes through getSlideId, but previousSlideId uses the raw id, so the SMS failure
        // marker never appears there; with no previous slide it is an empty string.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.NewSlide,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to achievedSlide.getSlideId(),
                "previousSlideId" to (previousSlide?.id ?: ""),
            ),
        )
        // Called after the analytics call, so NewSlide is tracked first and any token carried by
        // this transition's actions is then forwarded as TokenUpdated.
        fireTokenFromActions(actions)
    }

    override fun onPrevSlideAchieved(
        wizard: Wizard,
        leftSlide: Slide,
        achievedSlide: Slide,
    ) {
        // As in onNextSlideAchieved, the slide being left is reported by its raw id, without the
        // SMS marker.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.PreviousSlide,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to achievedSlide.getSlideId(),
                "previousSlideId" to leftSlide.id,
            ),
        )
    }

    override fun onSlideValidationFailed(wizard: Wizard, slide: Slide, type: String) {
        // Shares the ValidationError event with onPreSubmittableValidationError; this variant
        // carries the errorType string instead of a questionId.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.ValidationError,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "errorType" to type,
            )
        )
    }

    override fun onPreSubmittableQuestionCompleted(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        responses: LinkedHashMap<String, UserResponse>,
    ) {
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.SlideAutoSubmit,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
            ),
        )
    }

    override fun onPreSubmittableQuestionValidationSuccess(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        responses: LinkedHashMap<String, UserResponse>,
    ) {
        // Action question - should not send success event.
        if (hasResponseForQuestion(responses, question.id)) {
            // The success event needs a response for the question that contains an answer whose id
            // equals the question id. For example, responses["q1"] with answers [id "q1"] tracks
            // ValidationSuccess. Answers [id "a7", text "Next"] fall to the else branch instead
            // and track ActionDidTapAction with actionId "Next".
            analyticsTracker.trackEvent(
                event = RegistrationWizardAnalyticsEvent.ValidationSuccess,
                parameters = mapOf(
                    "sessionId" to wizard.sessionId,
                    "slideId" to slide.getSlideId(),
                    "questionId" to question.id,
                ),
            )
        } else {
            // Only the first answer's text is tracked, as actionId. Nothing is tracked when there
            // is no response, answers are null or empty, or the text is null.
            responses[question.id]?.answers?.firstOrNull()?.text?.let {
                analyticsTracker.trackEvent(
                    event = RegistrationWizardAnalyticsEvent.ActionDidTapAction,
                    parameters = mapOf(
                        "sessionId" to wizard.sessionId,
                        "slideId" to slide.getSlideId(),
                        "actionId" to it,
                    ),
                )
            }
        }
    }

    override fun onPreSubmittableValidationError(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        error: SlideSubmitError,
    ) {
        // The SlideSubmitError itself is not reported; only the session, slide and question
        // identify the failure.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.ValidationError,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
            ),
        )
    }

    override fun onFileChosen(wizard: Wizard, slide: Slide, question: Question) {
        // Only identifiers are tracked; nothing about the chosen file is included.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.ActionUploadFile,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
            ),
        )
    }

    override fun onAnswerSelected(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        answer: Answer,
    ) {
        // SetAnswer and UnsetAnswer carry the same four keys, so a selection and its reversal
        // share the same answerId.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.SetAnswer,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
                "answerId" to answer.id,
            ),
        )
    }

    override fun onAnswerDeselected(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        answer: Answer,
    ) {
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.UnsetAnswer,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
                "answerId" to answer.id,
            ),
        )
    }

    override fun onInputTypingBegun(
        wizard: Wizard,
        slide: Slide,
        question: Question,
    ) {
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.InputBegin,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
            ),
        )
    }

    override fun onWizardSubmitted(
        wizard: Wizard,
        lastSlide: Slide,
        responses: LinkedHashMap<String, UserResponse>,
        actions: List<Action>,
    ) {
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.ActionWizardSubmit,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to lastSlide.getSlideId(),
            )
        )
        // The order is the analytics event, then any token, then WizardFinished, with stop() last,
        // so both emits happen before the emitter is stopped.
        fireTokenFromActions(actions)
        eventEmitter.emit(Event.WizardFinished)
        eventEmitter.stop()
    }

    override fun onSlideError(wizard: Wizard, slide: Slide) {
        // Unlike the validation events, no question or error type is attached.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.SlideError,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
            ),
        )
    }

    override fun onWizardCancelled(wizard: Wizard?, firstSlide: Slide?) {
        // Both arguments may be null; each missing value is sent as an empty string rather than
        // being left out of the map.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.WizardCancel,
            parameters = mapOf(
                "sessionId" to (wizard?.sessionId ?: ""),
                "slideId" to (firstSlide?.getSlideId() ?: ""),
            ),
        )
        // As in onWizardSubmitted, the close event is emitted before stop().
        eventEmitter.emit(Event.WizardClosed)
        eventEmitter.stop()
    }

    override fun onTextEditFieldCompleted(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        text: String,
    ) {
        // The full text the user entered is sent as enteredValue.
        analyticsTracker.trackEvent(
            event = RegistrationWizardAnalyticsEvent.ActionFieldEntered,
            parameters = mapOf(
                "sessionId" to wizard.sessionId,
                "slideId" to slide.getSlideId(),
                "questionId" to question.id,
                "enteredValue" to text,
            ),
        )
    }

    // An SMS slide whose code could not be sent is reported under a dedicated id.
    private fun Slide.getSlideId(): String =
        questions
            .firstOrNull { it.type == Question.Type.SMS }
            ?.customization
            ?.getFirstSettingOfType(Setting.Type.SMS_SENT)
            ?.let {
                // Only the first SMS question is checked. If its SMS_SENT setting is disabled, the
                // result is SMS_SLIDE_FAILED_TYPE; if it is enabled, the result is the slide's own
                // id. When there is no SMS question, no customization or no such setting, the
                // chain falls through to the elvis and also yields id.
                if (!it.isEnabled) {
                    SMS_SLIDE_FAILED_TYPE
                } else {
                    id
                }
            }
            ?: id

    private fun hasResponseForQuestion(
        responses: LinkedHashMap<String, UserResponse>,
        id: String,
    ): Boolean {
        // A question with no entry in responses counts as unanswered.
        val response = responses[id] ?: return false
        // Null answers also give false; otherwise some answer's id must equal the question id, so
        // a response whose answers all have other ids still returns false.
        return response.answers?.any { it.id == id } ?: false
    }

    private fun fireTokenFromActions(actions: List<Action>) {
        // Only the first WizardTokenAction is used; other action types and any later token actions
        // are ignored, and an empty list emits nothing.
        val token = actions.filterIsInstance<WizardTokenAction>().firstOrNull()
        if (token != null) {
            val bundle = Bundle().apply {
                // Only the bearer is forwarded, under the "token" key; the jwt field is not sent.
                putString("token", token.bearer)
            }
            eventEmitter.emit(Event.TokenUpdated, bundle)
        }
    }
}
