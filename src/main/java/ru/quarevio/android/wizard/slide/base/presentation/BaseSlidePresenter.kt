/*
 * Drives one wizard slide screen: it sets the title, builds question and setting views either at
 * once or after the view reports ready, and relays every question event to the injected listener.
 * The savedResponses map is shared state. It is refilled from the interactor on destroy and on
 * save, written to the bundle, and restored from it, and subclasses read it by question id.
 * viewInitialized makes initView and handleSettings run once until destroy clears the flag.
 */
package ru.quarevio.android.wizard.slide.base.presentation

import android.os.Bundle
import org.joda.time.DateTime
import ru.quarevio.android.util.runIfAdded
import ru.quarevio.android.viper.base.BaseViperPresenter
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.PreSubmittableView
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleInput
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.slide.base.domain.SlideInteractorInput
import ru.quarevio.android.wizard.slide.base.domain.SlideInteractorOutput
import ru.quarevio.android.wizard.util.mapTo

/**
 * Bundle key for the list of saved UserResponse values.
 */
private const val ARG_SAVED_RESPONSES = "savedResponses"
private const val ARG_VIEW_INITIALIZED = "viewInitialized"

abstract class BaseSlidePresenter<View : SlideViewInput>(
    view: View,
    router: SlideRouter,
    private val interactor: SlideInteractorInput,
    protected val moduleOutput: SlideModuleOutput,
    protected val slide: Slide,
    private val savedResponses: HashMap<String, UserResponse>,
    protected val wizardGlobalInfo: WizardGlobalInfo,
    protected val questionStateListener: QuestionStateListener
) : BaseViperPresenter<View, SlideRouter>(view, router),
    SlideViewOutput, SlideInteractorOutput, SlideModuleInput,
    QuestionStateListener {

    override val hasCustomNextClickHandling: Boolean = false

    /**
     * True once initView and the settings have run; destroy resets it, and restoring can only turn
     * it off, never on.
     */
    protected var viewInitialized: Boolean = false

    /**
     * Read once at construction. Subclasses may override it to supply another list, which
     * handleSettings walks and also passes whole to each setting view.
     */
    protected open val completeSlideSettings: List<Setting> = slide.customization.settings

    override fun onViewCreated() {
        if (!slide.title.isNullOrEmpty()) {
            view.setTitle(slide.title!!)
        }

        // Large slides are initialized later, while a progress indicator is shown
        val questionCount = slide.questions.sumBy { it.answers.size + 1 }
        // Each question counts as one plus its answers, so three questions with six answers each
        // give 3 × 7 = 21, which is above 20, and initialization waits for onViewReady.
        if (questionCount > 20) {
            view.showProgress(true)
        } else {
            beginViewInitialization()
        }
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {
        viewInitialized = false
        resetSavedResponses()
    }

    /**
     * This is skipped when onViewCreated already built a small slide; otherwise it builds the
     * views inside view.runIfAdded and then hides the progress indicator.
     */
    override fun onViewReady() {
        if (!viewInitialized) {
            view.runIfAdded {
                beginViewInitialization()
                view.showProgress(false)
            }
        }
    }

    /**
     * The flag is set last, so a throw from initView or handleSettings leaves it false and a later
     * onViewReady tries again.
     */
    private fun beginViewInitialization() {
        initView()
        handleSettings()
        viewInitialized = true
    }

    protected abstract fun initView()

    override fun onUpdate() {

    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        if (bundle.containsKey(ARG_SAVED_RESPONSES)) {

            // Clearing first makes the bundle's list replace the current contents rather than
            // merge with them.
            savedResponses.clear()
            bundle.getParcelableArrayList<UserResponse>(ARG_SAVED_RESPONSES)
                .mapTo(savedResponses)

            // This ANDs the saved flag with the current one, so restoring can clear the flag but
            // cannot set it, and a presenter that has not yet built this view still will.
            viewInitialized = viewInitialized && bundle.getBoolean(ARG_VIEW_INITIALIZED)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Responses are re-collected from the live views first, so the bundle holds the current
        // answers and not those from the last save or destroy.
        resetSavedResponses()

        // Only the map's values are written; the question-id keys are not stored separately.
        bundle.putParcelableArrayList(ARG_SAVED_RESPONSES, ArrayList(savedResponses.values))
        bundle.putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)
    }

    protected fun getSavedResponseByQuestionId(questionId: String) =
        savedResponses[questionId]

    /**
     * This and the following QuestionStateListener methods forward their arguments unchanged to
     * the injected listener.
     */
    override fun onAnswerDeselected(question: Question, answer: Answer) {
        questionStateListener.onAnswerDeselected(question, answer)
    }

    override fun onAnswerSelected(question: Question, answer: Answer) {
        questionStateListener.onAnswerSelected(question, answer)
    }

    override fun onDateDeselected(question: Question, date: DateTime) {
        questionStateListener.onDateDeselected(question, date)
    }

    override fun onDateSelected(question: Question, date: String) {
        questionStateListener.onDateSelected(question, date)
    }

    override fun onDateSelected(question: Question, date: DateTime) {
        questionStateListener.onDateSelected(question, date)
    }

    override fun onFileChosen(question: Question) {
        questionStateListener.onFileChosen(question)
    }

    override fun onGeoSelectedByLocation(question: Question, address: String) {
        questionStateListener.onGeoSelectedByLocation(question, address)
    }

    override fun onGeoSelectedByLocationError(question: Question, throwable: Throwable) {
        questionStateListener.onGeoSelectedByLocationError(question, throwable)
    }

    override fun onInputTypingBegun(question: Question) {
        questionStateListener.onInputTypingBegun(question)
    }

    override fun onLocationPermissionGranted(question: Question) {
        questionStateListener.onLocationPermissionGranted(question)
    }

    override fun onLocationPermissionRequested(question: Question) {
        questionStateListener.onLocationPermissionRequested(question)
    }

    override fun onMapScrollChanged(isScrolling: Boolean) {
        questionStateListener.onMapScrollChanged(isScrolling)
    }

    override fun onQuestionCompleted(question: Question) {
        questionStateListener.onQuestionCompleted(question)
    }

    override fun onSuggestItemsSelected(question: Question, items: List<SuggestItem>) {
        questionStateListener.onSuggestItemsSelected(question, items)
    }

    override fun onTextEditFieldCompleted(question: Question, text: String) {
        questionStateListener.onTextEditFieldCompleted(question, text)
    }

    /**
     * A HINT_SHORT with a non-empty value becomes a title hint. Any other setting, including an
     * empty HINT_SHORT, gets its own view unless its type's priority is NONE.
     */
    private fun handleSettings() {
        for (setting in completeSlideSettings) {
            if (setting.type === Setting.Type.HINT_SHORT && setting.value.isNotEmpty()) {
                view.addHintToTitle(setting.value)
            } else if (setting.type.priority !== Setting.Priority.NONE) {
                view.addSettingView(setting, completeSlideSettings)
            }
        }
    }

    /**
     * This replaces the saved map rather than merging into it, so responses for questions that no
     * longer report an answer are dropped.
     */
    private fun resetSavedResponses() {
        val collectedResponses = interactor.collectUserResponses(slide, view.responsibleViews)
        savedResponses.clear()
        savedResponses.putAll(collectedResponses)
    }

    /**
     * Returns the first pre-submittable view whose question equals the given one, or null when
     * none matches.
     */
    override fun getPreSubmittableByQuestion(question: Question): PreSubmittableView? =
        view.preSubmittableViews.find { it.question == question }

}
