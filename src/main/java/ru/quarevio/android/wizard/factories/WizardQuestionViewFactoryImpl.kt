/*
 * Builds the view for one wizard question by switching on its type, and wires that view's events
 * to the caller's QuestionStateListener. Most events are forwarded together with the question, so
 * typing, selection, completion and location events reach the listener with their source. Optional
 * listeners from the constructor are attached only when they are non-null, but the map question
 * needs its callback and throws without it. Each view that is created then gets the slide
 * customization, the question data and any saved response, in that order. Hidden and photo
 * question types get no view.
 */
package ru.quarevio.android.wizard.factories

import android.content.Context

import javax.inject.Inject

import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.listeners.UserLocationFlowListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.view.WizardTaggedSuggestQuestionView
import ru.quarevio.android.wizard.timetable.question.presentation.view.WizardTimeTableQuestionView
import ru.quarevio.android.wizard.views.BaseWizardView
import ru.quarevio.android.wizard.views.WizardCalendarView
import ru.quarevio.android.wizard.views.WizardCheckboxGroupView
import ru.quarevio.android.wizard.views.WizardDateView
import ru.quarevio.android.wizard.views.WizardInfoView
import ru.quarevio.android.wizard.views.WizardInputRange
import ru.quarevio.android.wizard.views.WizardRadioGroupView
import ru.quarevio.android.wizard.views.WizardSuggestView
import ru.quarevio.android.wizard.views.WizardTextEditView
import ru.quarevio.android.wizard.views.WizardTimeRangeView
import ru.quarevio.android.wizard.views.map.MapViewCallback
import ru.quarevio.android.wizard.views.map.presentation.view.WizardMapView
import ru.quarevio.android.wizard.views.sms.presentation.view.WizardSmsView

@SlideLevel
class WizardQuestionViewFactoryImpl @Inject constructor(
    private val suggestClickListener: OnSuggestClickListener?,
    private val mapViewCallback: MapViewCallback?,
    private val wizardGlobalInfo: WizardGlobalInfo,
    private val timeRangeClickListener: WizardTimeRangeView.OnTimeRangeClickListener?,
    private val timeTableQuestionClickListener: OnTimeTableQuestionClickListener?,
    private val slideCustomization: SlideCustomization
) : WizardQuestionViewFactory {

    /**
     * Returns null for HIDDEN, PHOTO and PHOTO_VALIDATION. Throws IllegalArgumentException for
     * MAP_SUGGEST when no map callback was injected. Otherwise returns a fully wired view that
     * already holds the restored response.
     */
    override fun getViewForQuestion(
        context: Context,
        question: Question,
        userResponse: UserResponse?,
        questionStateListener: QuestionStateListener
    ): BaseWizardView? {
        // The when is used as an expression with no else branch, so it must cover every
        // Question.Type. A new type will not compile until it gets a branch here.
        val view = when (question.type) {
            // Single-line and multi-line text questions share one view type and the same two
            // callbacks.
            Question.Type.INPUT, Question.Type.TEXT_AREA -> {
                WizardTextEditView(context).apply {
                    setOnInputTypingBegunListener {
                        questionStateListener.onInputTypingBegun(question)
                    }
                    setTextEditFieldCompletedListener { questionStateListener.onTextEditFieldCompleted(question, it) }
                }
            }
            Question.Type.INFO -> WizardInfoView(context)
            Question.Type.RADIO_GROUP -> {
                WizardRadioGroupView(context).apply {
                    // Only selections are forwarded. When isAnswerSelected is false, takeIf yields
                    // null and the call is skipped, so radio deselections never reach the
                    // listener, unlike the checkbox branch.
                    addOnManualAnswerSelectionChangedListener { answer, isAnswerSelected ->
                        questionStateListener.takeIf { isAnswerSelected }?.onAnswerSelected(question, answer)
                    }
                    setOnFreeEntryTypingBegunListener {
                        questionStateListener.onInputTypingBegun(question)
                    }
                    setFreeEntryCompletedListener { questionStateListener.onTextEditFieldCompleted(question, it) }
                }
            }
            Question.Type.CHECKBOX -> {
                WizardCheckboxGroupView(context).apply {
                    // Checkbox answers can be toggled off, so both directions are reported: true
                    // calls onAnswerSelected and false calls onAnswerDeselected.
                    addOnManualAnswerSelectionChangedListener { answer, isAnswerSelected ->
                        if (isAnswerSelected) {
                            questionStateListener.onAnswerSelected(question, answer)
                        } else {
                            questionStateListener.onAnswerDeselected(question, answer)
                        }
                    }
                    setOnFreeEntryTypingBegunListener {
                        questionStateListener.onInputTypingBegun(question)
                    }
                    setFreeEntryCompletedListener { questionStateListener.onTextEditFieldCompleted(question, it) }
                }
            }
            Question.Type.DATE -> {
                WizardDateView(context).apply {
                    setDateSelectedListener { questionStateListener.onDateSelected(question, it) }
                    setDateTypingBegunListener {
                        questionStateListener.onInputTypingBegun(question)
                    }
                }
            }
            Question.Type.CALENDAR -> {
                WizardCalendarView(context).apply {
                    // The calendar reports both directions per date, just as the checkbox group
                    // does for answers.
                    setSelectionChangedListener { date, isDateSelected ->
                        if (isDateSelected) {
                            questionStateListener.onDateSelected(question, date)
                        } else {
                            questionStateListener.onDateDeselected(question, date)
                        }
                    }
                }
            }
            Question.Type.SMS -> {
                WizardSmsView(context).apply {
                    // A fixed view id is set here, as it is for the tagged suggest, suggest, map
                    // and time range views. The remaining views get no id from this factory.
                    id = R.id.wizard_sms_view
                    // This view passes its own callback argument to onQuestionCompleted. The
                    // suggest and map branches pass the question instead.
                    setQuestionCompleteListener { questionStateListener.onQuestionCompleted(it) }
                }
            }
            Question.Type.SUGGEST -> {
                // The view is chosen by a customization setting. If the question has any
                // TAGS_DATA_SOURCE setting, it gets the tagged view, which reports completion.
                // Otherwise it gets the plain suggest view, which reports the selected items.
                if (question.customization.getFirstSettingOfType(Setting.Type.TAGS_DATA_SOURCE) != null) {
                    WizardTaggedSuggestQuestionView(context).apply {
                        id = R.id.wizard_tag_view
                        suggestClickListener?.let {
                            setOnSuggestClickListener(it)
                        }
                        setQuestionCompleteListener {
                            questionStateListener.onQuestionCompleted(question)
                        }
                    }
                } else {
                    WizardSuggestView(context).apply {
                        id = R.id.wizard_suggest_view
                        suggestClickListener?.let {
                            setOnSuggestClickListener(it)
                        }
                        setOnSuggestItemsSelectedListener {
                            questionStateListener.onSuggestItemsSelected(question, it)
                        }
                    }
                }
            }
            Question.Type.MAP_SUGGEST -> {
                WizardMapView(context).apply {
                    id = R.id.wizard_map_view
                    // Failing here stops construction before any map setup runs. The callback is
                    // initialized with the context before it is handed to the view.
                    val weakMapViewCallback = mapViewCallback ?: throw IllegalArgumentException(
                        "You must init MapViewCallback for using this question"
                    )
                    weakMapViewCallback.initMap(context)
                    setMapViewCallback(weakMapViewCallback)
                    suggestClickListener?.let {
                        setOnSuggestClickListener(it)
                    }
                    setOnSuggestItemsSelectedListener {
                        questionStateListener.onSuggestItemsSelected(question, it)
                    }
                    setQuestionCompleteListener {
                        questionStateListener.onQuestionCompleted(question)
                    }
                    // Each location event is forwarded together with the question, so the listener
                    // can tell which map question raised it.
                    setUserLocationFlowListener(object: UserLocationFlowListener {
                        override fun onLocationPermissionRequested() {
                            questionStateListener.onLocationPermissionRequested(question)
                        }

                        override fun onLocationPermissionGranted() {
                            questionStateListener.onLocationPermissionGranted(question)
                        }

                        override fun onGeoSelectedByLocation(address: String) {
                            questionStateListener.onGeoSelectedByLocation(question, address)
                        }

                        override fun onGeoSelectedByLocationError(throwable: Throwable) {
                            questionStateListener.onGeoSelectedByLocationError(question, throwable)
                        }

                    })
                    // Scroll state is forwarded on its own, without the question.
                    setOnMapScrollingStateChangedListener {
                        questionStateListener.onMapScrollChanged(it)
                    }
                }
            }
            Question.Type.INPUT_RANGE -> {
                // No listeners are attached, so this view is configured only by the shared steps
                // after the when.
                WizardInputRange(context)
            }
            Question.Type.TIME_RANGE -> {
                WizardTimeRangeView(context).apply {
                    id = R.id.wizard_time_range_view
                    // Time range and time table clicks go to the injected listeners, not to
                    // questionStateListener.
                    timeRangeClickListener?.let { setOnTimeRangeClickListener(it) }
                }
            }
            Question.Type.TIME_TABLE -> {
                WizardTimeTableQuestionView(context).apply {
                    timeTableQuestionClickListener?.let {
                        setOnTimeTableQuestionClickListener(it)
                    }
                }
            }
            Question.Type.HIDDEN,
            Question.Type.PHOTO,
            Question.Type.PHOTO_VALIDATION -> return null
        }
        // The customization is assigned before setData and restoreData, so both of those calls run
        // with it already in place.
        view.slideCustomization = slideCustomization
        view.setData(question, wizardGlobalInfo)
        // A null userResponse is passed through unchanged. restoreData runs after setData so the
        // saved response is applied to a view that already holds its question.
        view.restoreData(userResponse)
        return view
    }
}
