/*
 * Hosts one wizard question where the user picks tags from suggestions, acting as both the display
 * and the router for a presenter that Dagger injects. initView lays the suggest list out as
 * wrapping rows and reads the selection mode and hint settings into a SuggestContext. It then
 * builds the component and wires the adapter and tag callbacks to the presenter. User actions go
 * to viewOutput, which answers through the ViewInput methods here, and each list change also
 * notifies questionCompletedListener.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import butterknife.BindView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import javax.inject.Inject

import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.R2
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.data.SuggestMode
import ru.quarevio.android.wizard.taggedsuggest.module.data.SearchTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.data.SuggestTagListItem
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.HeaderRecyclerView
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.WizardTaggedSuggestAdapter
import ru.quarevio.android.wizard.taggedsuggest.question.inject.DaggerTaggedSuggestQuestionComponent
import ru.quarevio.android.wizard.taggedsuggest.question.inject.TaggedSuggestQuestionModule
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionRouter
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewInput
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewOutput
import ru.quarevio.android.wizard.views.BaseWizardView
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior
import ru.quarevio.android.wizard.views.tags.WizardTagsView

private const val MULTICHOICE_MODE = "multiple"

class WizardTaggedSuggestQuestionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseWizardView(context, attrs, defStyle), TaggedSuggestQuestionViewInput, TaggedSuggestQuestionRouter {

    @BindView(R2.id.rv_suggest)
    lateinit var suggestView: HeaderRecyclerView
    @BindView(R2.id.tv_error)
    lateinit var errorTextView: CustomTextView
    @BindView(R2.id.container_suggest)
    lateinit var suggestContainer: View
    @BindView(R2.id.view_validation_error)
    lateinit var validationErrorView: View
    @BindView(R2.id.view_tags)
    lateinit var tagsView: WizardTagsView
    @BindView(R2.id.tv_pre_submit_text)
    lateinit var preSubmitTextView: CustomTextView
    @Inject
    internal lateinit var viewOutput: TaggedSuggestQuestionViewOutput
    @Inject
    lateinit var adapter: WizardTaggedSuggestAdapter

    /**
     * Must be set before initView runs, because its value at that moment is passed into the Dagger
     * module; a later call does not reach the injected objects.
     */
    private var onSuggestClickListener: OnSuggestClickListener? = null

    override val layoutId: Int = R.layout.view_wizard_tagged_suggest

    /**
     * Computed on each access, so it follows the adapter's current contents rather than a stored
     * flag.
     */
    override val isFieldCompleted: Boolean
        get() = adapter.isNotEmpty()

    override val titleViewId: Int = R.id.tv_title

    override val settingsContainerId: Int = R.id.container_hints

    fun setOnSuggestClickListener(listener: OnSuggestClickListener) {
        this.onSuggestClickListener = listener
    }

    /**
     * Adds the question's placeholder to the items; viewOutput is injected only inside initView,
     * so calling this earlier throws on the uninitialized lateinit property.
     */
    fun setData(suggestItems: List<SuggestItem>, tags: List<SuggestItem>) {
        viewOutput.setData(suggestItems, tags, question.placeholder)
    }

    override fun restoreData(data: UserResponse?) {
        // A null response, null answers or an empty list all fall back to the question's default
        // answers; for example, a saved response with no answers restores defaultAnswers rather
        // than an empty selection.
        val list = data?.answers?.takeIf { it.isNotEmpty() } ?: question.defaultAnswers
        viewOutput.restoreAnswers(list)
    }

    override fun initView() {
        // Row direction with wrapping makes the suggest items flow like chips onto a new line when
        // a row fills.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP

        // Two decorations with the same drawable give each item both a horizontal and a vertical
        // divider offset, separating chips within a row and between wrapped rows.
        val primaryDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        primaryDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_wizard_tags_divider)!!)
        val secondaryDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        secondaryDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_wizard_tags_divider)!!)

        suggestView.layoutManager = layoutManager
        suggestView.addItemDecoration(primaryDecoration)
        suggestView.addItemDecoration(secondaryDecoration)

        val type = question.customization.getFirstSettingOfType(Setting.Type.SELECTION_MODE)
        // Only the exact setting value "multiple" selects multi choice; a missing setting or any
        // other value falls back to single choice.
        val mode = if(type?.value == "multiple")
            SuggestMode.MULTI_CHOICE
        else
            SuggestMode.SINGLE_CHOICE

        val emptyResultsErrorText = question.customization.getFirstSettingOfType(Setting.Type.EMPTY_RESULTS_ERROR_TEXT)?.value
        // A missing setting is treated as disabled.
        val needExampleLabel = question.customization.getFirstSettingOfType(Setting.Type.NEED_EXAMPLE_LABEL)?.isEnabled ?: false
        val suggestContext = SuggestContext(questionId, question.placeholder, emptyResultsErrorText, mode = mode, wizardSessionId = wizardGlobalInfo.sessionId, shouldShowTagsHint = needExampleLabel)

        // These lambdas read viewOutput only when invoked, not when registered, so they can be set
        // before the injection below.
        tagsView.setTagItemClickListener { viewOutput.onTagClicked(it) }
        suggestView.setOnContainerClickListener { viewOutput.onSuggestClicked() }

        // Injection fills viewOutput and adapter, so every adapter and presenter call after this
        // point depends on it; this view is passed as both of the module's first two arguments.
        DaggerTaggedSuggestQuestionComponent.builder()
                .wizardComponent(WizardInitializer.wizardComponent)
                .taggedSuggestQuestionModule(TaggedSuggestQuestionModule(this, this, suggestContext, onSuggestClickListener))
                .build()
                .inject(this)

        adapter.setOnSelectedTagClickListener(object : WizardTaggedSuggestAdapter.OnSelectedTagClickListener {
            override fun onClick(tag: SuggestTagListItem) {
                viewOutput.onSelectedTagClicked(tag)
            }

            override fun onDeleteClick(tag: SuggestTagListItem) {
                viewOutput.onDeleteSelectedTagClicked(tag)
            }

        })
        adapter.setOnInputClickListener(viewOutput::onInputClick)
        suggestView.setAdapter(adapter)
        // Called last, after the listeners and the adapter are attached, so the presenter can push
        // items into a ready view.
        viewOutput.onViewInitialized()
    }

    override fun getResponse(): UserResponse {
        val answers = viewOutput.getAnswers()
        return UserResponse(question.id, answers)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with onViewInitialized at the end of initView.
        viewOutput.onViewDestroyed()
    }

    override fun setTags(tags: List<SuggestItem>) {
        tagsView.setTags(tags)
    }

    override fun removeSelectedTag(tag: SearchTagListItem) {
        // The completion listener is notified before the adapter changes, as in addSelectedTag and
        // setItems.
        questionCompletedListener?.onQuestionCompleted(question)
        adapter.removeSelectedTag(tag)
    }

    override fun addSelectedTag(tag: SuggestTagListItem) {
        questionCompletedListener?.onQuestionCompleted(question)
        // The search input item is removed before the selected tag is added, and the list then
        // scrolls toward its end.
        adapter.removeSearchInputItem()
        adapter.addSelectedItem(tag)
        suggestView.smoothScrollToPosition(adapter.itemCount)
    }

    override fun setItems(items: List<SearchTagListItem>) {
        questionCompletedListener?.onQuestionCompleted(question)
        adapter.setItems(items)
    }

    override fun setTagsTitleVisibility(visible: Boolean) {
        if (visible) {
            tagsView.setQuestionTitle(resources.getString(R.string.example))
        } else {
            tagsView.hideQuestionTitle()
        }
    }

    override fun clearSuggestErrorState() {
        clearErrorState()
    }

    override fun onPreSubmitSucceeded(result: PreSubmitResult) {
        viewOutput.onPreSubmitSucceed(result)
    }

    override fun showPreSubmitText(text: String) {
        preSubmitTextView.text = text
    }

    override fun setPreSubmitViewVisibility(visibility: Boolean) {
        preSubmitTextView.setVisibility(visibility)
    }

    /**
     * A new behavior object is built on each call, so errorText and slideCustomization are read
     * again every time.
     */
    override fun getErrorBehavior(): HighlightErrorBehavior =
        object : HighlightErrorBehavior {
            // The REQUIRED check value is cast to a nullable String, so a missing entry gives
            // null, and the fixed trailing phrase is stripped only when the text ends with it.
            override val errorText: String? = (question.requirement.checks[Requirement.CheckType.REQUIRED] as String?)?.removeSuffix(", например:")
            override val inputView: View = suggestContainer
            override val errorView: CustomTextView = errorTextView
            override val customization: SlideCustomization? = slideCustomization

            override fun displayErrorIcon(errorMessageX: Int) {
                validationErrorView.setVisibility(true)
            }

            override fun removeErrorIcon() {
                validationErrorView.setVisibility(false)
            }
        }
}
