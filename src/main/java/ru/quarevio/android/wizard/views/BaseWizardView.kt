/*
 * Base for wizard question views. setData stores the question and shared wizard info, then
 * inflates the subclass layout into this LinearLayout and binds its views. It then lets the
 * subclass build its input, places the setting views and fills in the title. A question counts as
 * complete from its requirement plus the subclass's isFieldCompleted. validate reports failures
 * through a pluggable ErrorBehavior and hides the hints container, and clearErrorState undoes
 * both. Subclasses supply the layout and view ids, restore earlier answers in restoreData, and may
 * call questionCompletedListener, which setQuestionCompleteListener builds from a lambda.
 */
package ru.quarevio.android.wizard.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.snackbar.Snackbar

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.R2
import ru.quarevio.android.wizard.factories.WizardSettingsViewFactory
import ru.quarevio.android.wizard.listeners.OnQuestionCompletedListener
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.PreSubmittableView
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.util.aboveNextButton
import ru.quarevio.android.wizard.views.behavior.ErrorBehavior
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior
import ru.quarevio.android.wizard.views.behavior.SnackbarErrorBehavior

@SuppressLint("ViewConstructor")
abstract class BaseWizardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Responsible,
    PreSubmittableView {

    /**
     * Lazy caches the first lookup, so this must not be read before initAll has inflated the
     * layout. An earlier read finds no view and keeps null.
     */
    private val titleView: CustomTextView by lazy {
        findViewById<CustomTextView>(titleViewId)
    }

    /**
     * Looked up by the subclass's settingsContainerId. It receives every setting view that is not
     * HIGH priority, and validate hides it on errors.
     */
    private val hintsContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(settingsContainerId)
    }

    @BindView(R2.id.root_container)
    lateinit var rootContainer: LinearLayout

    protected var questionCompletedListener: OnQuestionCompletedListener? = null
    /**
     * Set through setData. Until then question, isCompleted and validate throw.
     */
    final override lateinit var question: Question
        private set
    var slideCustomization: SlideCustomization? = null
    /**
     * This is kept only when the behavior is a HighlightErrorBehavior, so clearErrorState has
     * something to undo. Snackbar errors leave it null.
     */
    private var errorStateBehavior: ErrorBehavior? = null
    protected lateinit var wizardGlobalInfo: WizardGlobalInfo

    init {
        isFocusableInTouchMode = true
    }

    protected abstract val layoutId: Int
    protected abstract val titleViewId: Int
    protected abstract val settingsContainerId: Int

    /**
     * A question that is not required is complete whatever the input. Otherwise the subclass
     * decides.
     */
    override fun isCompleted(): Boolean = !question.requirement.isRequired || isFieldCompleted

    protected abstract val isFieldCompleted: Boolean

    override val questionId: String get() = question.id

    override val title: String? get() = question.title

    open fun onStart() {}

    open fun onStop() {}

    fun setData(question: Question, wizardGlobalInfo: WizardGlobalInfo) {
        this.question = question
        this.wizardGlobalInfo = wizardGlobalInfo
        initAll()
    }

    abstract fun restoreData(response: UserResponse?)

    open protected fun handleSettings() {
        // Settings with priority NONE, and those the factory returns no view for, are skipped.
        for (setting in question.customization.settings) {
            val priority = setting.type.priority
            if (priority === Setting.Priority.NONE) {
                continue
            }

            val viewForSetting = WizardSettingsViewFactory.getViewForSetting(context, setting,
                question.customization.settings) ?: continue

            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // Only LABEL_WARNING gets a top margin. The bottom margin is the norm padding for
            // HINT_LONG and the big padding for every other type.
            layoutParams.setMargins(0, if (setting.type === Setting.Type.LABEL_WARNING)
                resources.getDimensionPixelOffset(R.dimen.wizard_more_std_padding) else 0,
                0,
                if (setting.type === Setting.Type.HINT_LONG) resources.getDimensionPixelOffset(R.dimen.wizard_norm_padding)
                else resources.getDimensionPixelOffset(R.dimen.big_padding))
            viewForSetting.layoutParams = layoutParams

            // HIGH views are inserted at index 0 of rootContainer, above the inflated content, so
            // a later HIGH setting ends up above an earlier one. All others are appended in order
            // to the hints container, which is made visible.
            if (priority === Setting.Priority.HIGH) {
                rootContainer.addView(viewForSetting, 0)
            } else {
                hintsContainer.setVisibility(true)
                hintsContainer.addView(viewForSetting)
            }
        }
    }

    protected abstract fun initView()

    private fun initAll() {
        // The layout is inflated with attachToRoot true into this view before binding, so
        // rootContainer exists before initView and handleSettings run.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(layoutId, this, true))
        initView()
        handleSettings()
        // This is the first read of titleView, and it happens after inflation, so the lazy lookup
        // finds the view.
        with(titleView) {
            if (question.title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = question.title
                visibility = View.VISIBLE
            }
        }

    }

    override fun validate(): Boolean {
        val isSlideCompleted = isCompleted()

        // The error behavior runs on every failed call. The stored behavior is replaced by the new
        // one, or set to null when it is not a highlight.
        if (!isSlideCompleted) {
            val isContactSlide = slideCustomization?.layout === SlideCustomization.SlideLayout.CONTACT_SLIDE
            val errorBehavior = getErrorBehavior()

            errorBehavior.handleErrorState()
            errorStateBehavior = errorBehavior as? HighlightErrorBehavior

            // Contact slides keep their hints shown. On other slides the hints become INVISIBLE,
            // which still keeps their space in the layout.
            if (!isContactSlide) {
                hintsContainer.visibility = View.INVISIBLE
            }
        }

        return isSlideCompleted
    }

    /**
     * Subclasses may override this to highlight fields instead. The message is the REQUIRED check
     * value cast to String?, so a missing entry passes null.
     */
    protected open fun getErrorBehavior(): ErrorBehavior {
        return SnackbarErrorBehavior(rootContainer,
            question.requirement.checks[Requirement.CheckType.REQUIRED] as String?)
    }

    /**
     * Hints are made visible again even when no highlight was stored, for example after a snackbar
     * error.
     */
    protected fun clearErrorState() {
        if (errorStateBehavior != null) {
            errorStateBehavior!!.clearErrorState()
            errorStateBehavior = null
        }
        hintsContainer.visibility = View.VISIBLE
    }

    /**
     * Adapts a Kotlin lambda to the listener interface. Each call replaces any earlier listener.
     */
    fun setQuestionCompleteListener(listener: (Question) -> Unit) {
        questionCompletedListener = object : OnQuestionCompletedListener {
            override fun onQuestionCompleted(question: Question) {
                listener(question)
            }
        }
    }

    protected fun displaySnackbar(text: String) {
        val snackbar = Snackbar.make(
            rootContainer, text, Snackbar.LENGTH_SHORT
        )
        snackbar.aboveNextButton().show()
    }

    /**
     * These do nothing by default, and subclasses that react to pre-submit results override them.
     */
    override fun onPreSubmitSucceeded(result: PreSubmitResult) {
    }

    override fun onPreSubmitFailed() {

    }
}
