/*
 * Runs one wizard slide of questions. It builds a question view for each question, passing any
 * saved answer. Clicks from suggest, time-range and timetable widgets go to the view, which opens
 * a chooser or picker. Each picker's result comes back through the view-output callbacks and is
 * written into the question view with the same question id. Completion state and collected answers
 * are both computed by the interactor from the view's current responsible views.
 */
package ru.quarevio.android.wizard.slide.def.presentation

import javax.inject.Inject

import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.KnownQuestions
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.slide.base.presentation.BaseSlidePresenter
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractorInput
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractorOutput
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.views.WizardTimeRangeView

/**
 * Презентер слайда на базе [DefaultSlideView].
 *
 * @property interactor реализация интерактора слайда
 * @property resourceProvider провайдер ресурсов
 */
@SlideLevel
class DefaultSlidePresenter @Inject constructor(
    view: DefaultSlideViewInput,
    router: SlideRouter,
    private val interactor: DefaultSlideInteractorInput,
    moduleOutput: SlideModuleOutput,
    slide: Slide,
    savedResponses: HashMap<String, UserResponse>,
    wizardGlobalInfo: WizardGlobalInfo,
    questionStateListener: QuestionStateListener,
    private val resourceProvider: ResourceProvider
) : BaseSlidePresenter<DefaultSlideViewInput>(
    view, router, interactor, moduleOutput, slide,
    savedResponses, wizardGlobalInfo, questionStateListener
), DefaultSlideViewOutput, DefaultSlideInteractorOutput,
    OnSuggestClickListener, WizardTimeRangeView.OnTimeRangeClickListener,
    OnTimeTableQuestionClickListener {

    /**
     * While viewInitialized is false there are no responsible views to check, so the slide counts
     * as complete only if no question is required. For example, one optional plus one required
     * question gives false. Once the view is initialized, the slide is complete exactly when the
     * interactor finds no incomplete responsible view.
     */
    override val isSlideCompleted: Boolean
        get() = if (!viewInitialized) slide.questions.all { !it.requirement.isRequired }
        else !interactor
            .checkIncompleteResponsible(view.responsibleViews)

    /**
     * The interactor builds this map anew on every read from the slide and the views as they are
     * now, so edits made since the last read are included.
     */
    override val slideResponses: LinkedHashMap<String, UserResponse>
        get() = interactor.collectUserResponses(slide, view.responsibleViews)

    /**
     * Создание инфраструктуры вью.
     */
    override fun initView() {
        // Questions are added in the slide's order, one view each.
        for (question in slide.questions) {
            // The value is null when nothing was saved under this question id, and the view
            // receives that null as is.
            val savedResponse: UserResponse? =
                getSavedResponseByQuestionId(question.id)
            view.addQuestionView(question, savedResponse)
        }
    }

    /**
     * @see OnSuggestClickListener.onSuggestClick
     */
    override fun onSuggestClick(
        suggestContext: SuggestContext,
        chosenItems: List<SuggestItem>
    ) {
        // The already chosen items go to the chooser. Its result returns through onSuggestResult.
        view.showSuggestView(suggestContext, chosenItems)
    }

    override fun onTaggedSuggestClick(
        suggestContext: SuggestContext,
        chosenItems: List<SuggestItem>
    ) {
        // This is the tagged variant of the chooser. Its result returns through
        // onTaggedSuggestResult with the current tags.
        view.showTaggedSuggestView(suggestContext, chosenItems)
    }

    override fun onMapSuggestClick(
        suggestContext: SuggestContext,
        chosenItems: List<SuggestItem>
    ) {
        // This is the map variant of the chooser. Its result returns through onMapSuggestResult.
        view.showMapSuggestView(suggestContext, chosenItems)
    }

    /**
     * The question id carried by the result picks which question view gets the new items.
     */
    override fun onSuggestResult(questionId: String, items: List<SuggestItem>) {
        view.updateSuggestQuestionView(questionId, items)
    }

    override fun onTaggedSuggestResult(questionId: String, items: List<SuggestItem>,
                                       currentTags: List<SuggestItem>) {
        view.updateTaggedSuggestQuestionView(questionId, items, currentTags)
    }

    override fun onMapSuggestResult(questionId: String, items: List<SuggestItem>) {
        view.updateMapView(questionId, items)
    }

    /**
     * The current from and to values become the picker's initial values. Submit comes back through
     * onTimeRangePickerSubmitClicked.
     */
    override fun onItemClicked(questionId: String, from: String, to: String) {
        view.showTimeRangePicker(questionId, from, to)
    }

    override fun onTimeRangePickerSubmitClicked(questionId: String,
                                                from: String, to: String) {
        view.updateTimeRangeQuestionView(questionId, from, to)
    }

    /**
     * Nothing is sent to the view, so cancelling leaves the question's shown range unchanged.
     */
    override fun onTimeRangePickerCancelClicked() {
        // ignore
    }

    /**
     * The selector's result returns through onTimeSlotsSelectorResult.
     */
    override fun onTimeTableItemClick(context: TimeTableContext) {
        view.showTimeSlotsSelector(context)
    }

    /**
     * The selected Int values are passed through unchanged, together with the question and answer
     * ids.
     */
    override fun onTimeSlotsSelectorResult(questionId: String, answerId: String,
                                           selectedAnswers: List<Int>) {
        view.updateTimeTableView(questionId, answerId, selectedAnswers)
    }

    /**
     * The id checks run before the title check, so the name and phone questions always get the
     * please_type text filled with a fixed word, even when they have a title. Any other question
     * with a null or empty title gets the generic please_complete_all_fields text. With a title
     * such as "Адрес", the result is please_complete_field formatted with "Адрес".
     */
    private fun getRequiredFieldMessage(responsible: Responsible): String {
        return when {
            responsible.questionId == KnownQuestions.NAME.id ->
                String.format(resourceProvider.getString(R.string.please_type), "имя")
            responsible.questionId == KnownQuestions.PHONE.id ->
                String.format(resourceProvider.getString(R.string.please_type), "телефон")
            responsible.title.isNullOrEmpty() ->
                resourceProvider.getString(R.string.please_complete_all_fields)
            else -> String.format(resourceProvider.getString(R.string.please_complete_field),
                responsible.title)
        }
    }
}
