/*
 * Turns wizard lifecycle callbacks into analytics events and broadcasts each one to every injected
 * tracker. Each listener override picks a WizardAnalyticsEvent subtype and fills it with slide,
 * question, answer or other values taken from its arguments. It then hands the event, with the
 * wizard's session id, to executeEventTracking, which loops over the tracker set. Only the
 * first-time start passes a null session id, because it tracks before any Wizard exists. No state
 * is kept between calls, and some callbacks emit two events in a fixed order.
 */
package ru.quarevio.android.wizard.util.analytics

import javax.inject.Inject

import org.joda.time.DateTime

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.objects.utils.WizardDateFormat

class WizardAnalyticsFacade @Inject constructor(
    private val analyticsTrackers: Set<@JvmSuppressWildcards WizardAnalyticsTracker>
) : WizardStateListener {

    override fun onWizardStartedFirstTime(wizardParameters: WizardParameters) = executeEventTracking(
        wizardSessionId = null,
        event = WizardAnalyticsEvent.WizardRequested(wizardParameters)
    )

    override fun onWizardLoaded(wizard: Wizard) = executeEventTracking(
        wizardSessionId = wizard.sessionId,
        event = WizardAnalyticsEvent.WizardOpened()
    )

    override fun onNextSlideAchieved(
        wizard: Wizard,
        previousSlide: Slide?,
        achievedSlide: Slide,
        actions: List<Action>
    ) {
        // No transition event is sent when there is no previous slide to come from. SlideShown is
        // still tracked below, always after any transition event.
        if (previousSlide != null) {
            executeEventTracking(
                wizardSessionId = wizard.sessionId,
                event = WizardAnalyticsEvent.NextSlideAchieved(previousSlide.id, achievedSlide.id)
            )
        }
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.SlideShown(achievedSlide.id)
        )
    }

    override fun onPrevSlideAchieved(wizard: Wizard, leftSlide: Slide, achievedSlide: Slide) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.PrevSlideAchieved(leftSlide.id, achievedSlide.id)
        )
        // A backward move also counts as a show of the reached slide, so SlideShown totals cover
        // both directions of navigation.
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.SlideShown(achievedSlide.id)
        )
    }

    override fun onAnswerSelected(wizard: Wizard, slide: Slide, question: Question, answer: Answer) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.AnswerSelected(slide.id, question.id, answer.id)
        )
    }

    override fun onAnswerDeselected(wizard: Wizard, slide: Slide, question: Question, answer: Answer) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.AnswerDeselected(slide.id, question.id, answer.id)
        )
    }

    override fun onDateSelected(wizard: Wizard, slide: Slide, question: Question, date: DateTime) {
        // The date is sent as formatted text in the answer-id slot of AnswerSelected, so the same
        // event type carries both option ids and dates. The String overload below passes its text
        // as is.
        val selectedDate = date.toString(WizardDateFormat.CALENDAR_DATE.formatter)
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.AnswerSelected(slide.id, question.id, selectedDate)
        )
    }

    override fun onDateDeselected(wizard: Wizard, slide: Slide, question: Question, date: DateTime) {
        val selectedDate = date.toString(WizardDateFormat.CALENDAR_DATE.formatter)
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.AnswerDeselected(slide.id, question.id, selectedDate)
        )
    }

    override fun onDateSelected(wizard: Wizard, slide: Slide, question: Question, date: String) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.AnswerSelected(slide.id, question.id, date)
        )
    }

    override fun onSuggestItemsSelected(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        items: List<SuggestItem>
    ) {
        // Several chosen items collapse into one event whose answer id is their titles joined with
        // the default separator. For example, titles A and B give "A, B".
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.AnswerSelected(
                slideId = slide.id,
                questionId = question.id,
                answerId = items.joinToString { it.title }
            )
        )
    }

    override fun onInputTypingBegun(wizard: Wizard, slide: Slide, question: Question) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.InputTypingBegun(slide.id, question.id)
        )
    }

    override fun onFileChosen(wizard: Wizard, slide: Slide, question: Question) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.FileChosen(slide.id, question.id)
        )
    }

    /**
     * Only the last slide's id is reported; responses and actions are not passed to trackers.
     */
    override fun onWizardSubmitted(
        wizard: Wizard,
        lastSlide: Slide,
        responses: LinkedHashMap<String, UserResponse>,
        actions: List<Action>
    ) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.WizardSubmitted(lastSlide.id)
        )
    }

    override fun onSlideValidationFailed(wizard: Wizard, slide: Slide, type: String) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.SlideValidationFailed(slide.id, type)
        )
    }

    override fun onSlideError(wizard: Wizard, slide: Slide) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.SlideError(slide.id)
        )
    }

    override fun onWizardCancelled(wizard: Wizard?, firstSlide: Slide?) {
        // A cancel before the wizard or its first slide is known tracks nothing. WizardLeft
        // carries the id of the slide passed as firstSlide.
        if (wizard != null && firstSlide != null) {
            executeEventTracking(
                wizardSessionId = wizard.sessionId,
                event = WizardAnalyticsEvent.WizardLeft(firstSlide.id)
            )
        }
    }

    /**
     * The address text goes straight into GeoLocationRequest; slide and question are not used.
     */
    override fun onGeoSelectedByLocation(wizard: Wizard, slide: Slide, question: Question, address: String) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.GeoLocationRequest(address)
        )
    }

    override fun onGeoSelectedByLocationError(
        wizard: Wizard,
        slide: Slide,
        question: Question,
        throwable: Throwable
    ) {
        // Errors share the GeoLocationRequest event with successful lookups and are told apart by
        // the error_location: prefix. A throwable with a null message yields error_location:null.
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.GeoLocationRequest("error_location:${throwable.message}")
        )
    }

    override fun onLocationPermissionGranted(wizard: Wizard, slide: Slide, question: Question) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.LocationPermissionGranted()
        )
    }

    override fun onLocationPermissionRequested(wizard: Wizard, slide: Slide, question: Question) {
        executeEventTracking(
            wizardSessionId = wizard.sessionId,
            event = WizardAnalyticsEvent.LocationPermissionRequested()
        )
    }

    /**
     * Trackers are called one after another, in the set's iteration order and on the caller's
     * thread. An exception from one tracker propagates, and the trackers after it are not called.
     */
    private fun executeEventTracking(wizardSessionId: String?, event: WizardAnalyticsEvent) {
        analyticsTrackers.forEach { it.trackEvent(wizardSessionId, event) }
    }
}
