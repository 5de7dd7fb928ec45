/*
 * Shows a wizard field whose value is picked from an external suggestion picker, not typed.
 * initView reads the question's customization once to build a SuggestContext. Taps on the input
 * container or the edit text send that context and the current chosen items to the click listener.
 * Items come back through setData, default answers or a restored response. Each of these paths
 * redraws the text as comma-joined titles and replaces chosenItems, which drives isFieldCompleted
 * and getResponse.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import butterknife.BindView
import ru.quarevio.android.utils.setAll
import ru.quarevio.android.utils.setDebouncedOnClickListener
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.data.SuggestMode
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior

/**
 * Compared with the SELECTION_MODE setting value; a missing setting or any other value means
 * single or autocomplete choice.
 */
private const val MULTICHOICE_MODE = "multiple"

/**
 * Интерфейс для работы со слайдами с сугдестором
 */
class WizardSuggestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseWizardTextEditView(context, attrs, defStyleAttr) {

    /**
     * The current selection. It is replaced as a whole through setAll and never appended to, and
     * an empty list marks the field as incomplete.
     */
    private val chosenItems = mutableListOf<SuggestItem>()
    private var onSuggestClickListener: OnSuggestClickListener? = null
    /**
     * Called only from setData, not when answers are applied from defaults or a restored response.
     */
    private var onSuggestItemsSelectedListener: ((List<SuggestItem>) -> Unit)? = null

    @BindView(R.id.additional_hint)
    lateinit var additionalHint: CustomTextView

    @BindView(R.id.tv_error_message)
    lateinit var errorTextView: CustomTextView

    @BindView(R.id.et_input_container)
    lateinit var inputContainer: View

    @BindView(R.id.validation_error_view)
    lateinit var validationErrorView: View

    override val layoutId: Int = R.layout.view_wizard_suggest

    override val settingsContainerId: Int = R.id.container_hints

    override val isFieldCompleted: Boolean get() = chosenItems.isNotEmpty()

    fun setData(items: List<SuggestItem>) {
        displaySuggestItems(items)
        chosenItems.setAll(items)
        // The listener gets the chosenItems list object itself, so a kept reference changes when a
        // later selection is applied.
        onSuggestItemsSelectedListener?.invoke(chosenItems)
    }

    fun setOnSuggestClickListener(listener: OnSuggestClickListener) {
        onSuggestClickListener = listener
    }

    fun setOnSuggestItemsSelectedListener(listener: (List<SuggestItem>) -> Unit) {
        onSuggestItemsSelectedListener = listener
    }

    override fun initView() {
        super.initView()
        val multiChoice =
            question.customization.getFirstSettingOfType(
                Setting.Type.SELECTION_MODE
            )?.value == MULTICHOICE_MODE
        val (inputPrefix, inputPrefixPlaceholder) = getInputPrefix()

        val alwaysShowSuggestions = question.customization.getFirstSettingOfType(Setting.Type.ALWAYS_SHOW_SUGGESTIONS)?.isEnabled ?: false
        // Multi-choice takes precedence: if both the multiple selection mode and
        // always-show-suggestions are set, the mode is MULTI_CHOICE.
        val mode = when {
            multiChoice -> SuggestMode.MULTI_CHOICE
            alwaysShowSuggestions -> SuggestMode.AUTOCOMPLETE_CHOICE
            else -> SuggestMode.SINGLE_CHOICE
        }
        // Built once, so customization read here is fixed for every later click.
        val context =
            SuggestContext(
                questionId = questionId,
                inputPrefix = inputPrefix,
                inputPrefixPlaceholder = inputPrefixPlaceholder,
                mode = mode,
                wizardSessionId = wizardGlobalInfo.sessionId
            )
        inputContainer.setDebouncedOnClickListener {
            // chosenItems is read when the click happens, so the picker receives the selection
            // current at that moment.
            onSuggestClickListener?.onSuggestClick(context, chosenItems)
        }
        editText.setDebouncedOnClickListener {
            onSuggestClickListener?.onSuggestClick(context, chosenItems)
        }
    }

    private fun getInputPrefix(): Pair<String?, String?> {
        val inputPrefix = question.customization.getFirstSettingOfType(Setting.Type.INPUT_PREFIX)?.value
        val inputPrefixPlaceholder =
            question.customization.getFirstSettingOfType(Setting.Type.INPUT_PREFIX_PLACEHOLDER)?.value
        return Pair(inputPrefix, inputPrefixPlaceholder)
    }

    override fun handleDefaultAnswers(defaultAnswers: List<SelectedAnswer>) {
        applyAnswers(defaultAnswers)
    }

    override fun getResponse(): UserResponse = UserResponse(
        fieldId = question.id,
        answers = chosenItems.map { SelectedAnswer(it.value, it.title, it.extra) },
    )

    override fun restoreData(response: UserResponse?) {
        // Dropping answers without an id or text keeps the non-null assertions in applyAnswers
        // from failing on restored data; a null response or null answer list leaves the view
        // unchanged.
        response?.answers?.filter { it.id != null && it.text != null }?.let { applyAnswers(it) }
    }

    override fun getErrorBehavior(): HighlightErrorBehavior = object : HighlightErrorBehavior {
        // The REQUIRED check value becomes the error text; it is null if that check is absent.
        override val errorText: String? = question.requirement.checks[Requirement.CheckType.REQUIRED] as String?
        override val inputView: View = inputContainer
        override val errorView: CustomTextView = errorTextView
        override val customization: SlideCustomization? = slideCustomization

        // The errorIcon argument is not used; only the validation view's visibility changes.
        override fun displayErrorIcon(errorIcon: Int) {
            validationErrorView.setVisibility(true)
        }

        override fun removeErrorIcon() {
            validationErrorView.setVisibility(false)
        }

    }

    private fun applyAnswers(answers: List<SelectedAnswer>) {
        // id becomes value and text becomes title, the reverse of the mapping in getResponse, so a
        // saved response restores to the same items.
        val items = answers.map { SuggestItem(value = it.id!!, title = it.text!!, extra = it.extra) }
        displaySuggestItems(items)
        chosenItems.setAll(items)
    }

    private fun displaySuggestItems(items: List<SuggestItem>) {
        // Declared var so the placeholder can be cleared below.
        var (inputPrefix, inputPrefixPlaceholder) = getInputPrefix()

        // With no items, the field shows the raw prefix, or an empty string when no prefix is set.
        val itemsText = if (items.isEmpty()) {
            inputPrefix.orEmpty()
        } else {
            items.joinToString(
                separator = ", ",
                transform = SuggestItem::title,
            )
        }
        // The placeholder survives only when the shown text equals the prefix exactly. With prefix
        // "ab" and no items, the text is "ab" and the placeholder is shown. With no prefix and no
        // items, "" differs from null, so the placeholder is dropped.
        if (itemsText != inputPrefix) inputPrefixPlaceholder = null

        if (inputPrefixPlaceholder != null) {
            // The regular hint is cleared so that only the additional hint shows the placeholder.
            editText.hint = null
            additionalHint.text = inputPrefixPlaceholder
            additionalHint.setVisibility(true)
        } else {
            additionalHint.setVisibility(false)
        }
        clearErrorState()
        editText.setText(itemsText)
    }
}
