/*
 * Renders a question's answers as a column of compound buttons, one per answer, with an optional
 * shared free-entry text field and an optional suffix label. Subclasses supply the button type,
 * the view ids and the last setup step; initView builds and styles each button and wires its check
 * changes to clearFreeEntryError and then checkedChangedListenerHandler. isFieldCompleted,
 * getResponse and getErrorBehavior read the checked state from itemViews, keyed by answer id,
 * together with the free-entry text. Programmatic changes go through setAnswerChecked and
 * setFreeEntryValue, so that they are not reported as user actions.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import ru.quarevio.android.utils.Converter
import ru.quarevio.android.utils.addTextChangedListener
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.CustomEditText
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.view.util.getTypefaceForStyle
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.factories.WizardDialogFactory
import ru.quarevio.android.wizard.factories.WizardSettingsViewFactory
import ru.quarevio.android.wizard.listeners.InputTypingBegunTextWatcher
import ru.quarevio.android.wizard.listeners.MultipleAnswerSelectionChangedListenerHandler
import ru.quarevio.android.wizard.listeners.OnAnswerSelectionChangedEventProvider
import ru.quarevio.android.wizard.listeners.OnFreeEntryAnswerSelectionChangedListener
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.util.applyInputMode
import ru.quarevio.android.wizard.util.setTextSilentlyForWatcher
import ru.quarevio.android.wizard.views.behavior.ErrorBehavior
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior
import ru.quarevio.android.wizard.views.behavior.SnackbarErrorBehavior

abstract class BaseWizardCompoundButtonView<T : CompoundButton>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    protected val checkedChangedListenerHandler: MultipleAnswerSelectionChangedListenerHandler =
        MultipleAnswerSelectionChangedListenerHandler()
) : BaseWizardView(context, attrs, defStyleAttr), OnAnswerSelectionChangedEventProvider {
    /**
     * Lazy lookups defer findViewById until first use, so the subclass ids must resolve by then or
     * the non-null cast fails.
     */
    protected val freeEntry: CustomEditText by lazy { findViewById<CustomEditText>(freeEntryViewId) }
    private val suffixView: CustomTextView by lazy { findViewById<CustomTextView>(suffixViewId) }
    private val errorTextView: CustomTextView by lazy { findViewById<CustomTextView>(errorTextViewId) }
    /**
     * Keyed by Answer.id. An answer with no entry here counts as unchecked in isFieldCompleted,
     * getResponse and isCheckedFreeEntryEmpty.
     */
    protected var itemViews = HashMap<String, T>()
    private var freeEntryCompletedListener: ((String) -> Unit)? = null
    private var hintDialog: AlertDialog? = null

    /**
     * One watcher instance is shared by the field listener, setFreeEntryValue and state restore,
     * so each of them can skip or detach exactly this watcher.
     */
    private val freeEntryTypingBegunWatcher: InputTypingBegunTextWatcher =
        InputTypingBegunTextWatcher()

    protected abstract val errorTextViewId: Int

    protected abstract val freeEntryViewId: Int

    protected abstract val suffixViewId: Int

    protected abstract fun createItemView(): T

    protected abstract fun finishItemViewInitialization(
        itemView: T,
        answer: Answer,
        defaultAnswer: SelectedAnswer?
    )

    protected abstract fun onExtraCheckedChangedEvent(itemView: T)

    /**
     * At least one answer must be checked, and any checked free-entry answer needs non-empty text.
     * For example, "Other" checked with an empty field returns false even if two other answers are
     * also checked.
     */
    override val isFieldCompleted: Boolean get() {
        val mainCheckedAnswers = itemViews
            .filterValues { i -> i.isChecked }
        question.answers.forEach { answer ->
            if (mainCheckedAnswers[answer.id] != null && answer.isFreeEntry) {
                if (freeEntry.text.isNullOrEmpty()) {
                    return false
                }
            }
        }

        return !mainCheckedAnswers.isEmpty()
    }

    fun setOnFreeEntryTypingBegunListener(listener: (() -> Unit)) {
        freeEntryTypingBegunWatcher.setInputTypingBegunListener(listener)
    }

    override fun initView() {
        val itemsLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val contentVerticalPadding = Converter.convertDIPtoPx(8, context)
        val contentHorizontalPadding = Converter.convertDIPtoPx(6, context)
        val boldenTextSetting = question.customization.getFirstSettingOfType(Setting.Type.BOLD_TEXT)
        val boldenText = boldenTextSetting?.isEnabled ?: false

        // The field gets an id derived from the question id, because Android saves and restores
        // view state by id.
        freeEntry.id = questionId.hashCode()
        freeEntry.setVisibility(question.isFreeEntry)

        val defaultAnswers = question.defaultAnswers
        val answers = question.answers
        // Button ids start one above the absolute hash and rise by one per answer. A hash of -500
        // gives ids 501, 502 and so on, in answer order.
        var answerId = Math.abs(questionId.hashCode())

        answers.forEach { answer ->
            val itemView = createItemView()
            // The error is cleared before the handler runs, so any listener reacting to the change
            // sees the cleared state.
            itemView.setOnCheckedChangeListener { _, isChecked ->
                clearFreeEntryError(answer, isChecked)
                checkedChangedListenerHandler(answer, isChecked)
            }
            answerId += 1

            itemView.apply {
                id = answerId
                layoutParams = itemsLayoutParams
                gravity = Gravity.CENTER_VERTICAL
                setPadding(
                    contentHorizontalPadding, contentVerticalPadding,
                    0, contentVerticalPadding
                )
                // getTypefaceForStyle returns a pair whose first and second parts are passed as
                // the typeface and its style.
                if (boldenText) {
                    this@BaseWizardCompoundButtonView.getTypefaceForStyle(Typeface.BOLD)
                        .let { typeface ->
                            this.setTypeface(typeface.first, typeface.second)
                        }
                }
                setLabelToAnswer(this, answer)
                // CompoundButtonCompat applies the tint on API levels where CompoundButton lacks
                // setButtonTintList.
                CompoundButtonCompat.setButtonTintList(this, colorStateList)
                if (answer.isFreeEntry) {
                    initFreeEntry(answer, this)
                }
            }

            // This is null when no default answer has this id. finishItemViewInitialization then
            // receives null.
            val selectedAnswer = defaultAnswers.firstOrNull { selectedAnswer ->
                selectedAnswer.id == answer.id
            }
            finishItemViewInitialization(itemView, answer, selectedAnswer)
        }
    }

    /**
     * A hint dialog still showing when the view stops is dismissed here, so it does not stay open
     * past the view's lifecycle.
     */
    override fun onStop() {
        super.onStop()
        if (hintDialog != null && hintDialog!!.isShowing) {
            hintDialog!!.dismiss()
        }
    }

    /**
     * Checked answers are collected in question order, not click order, and unchecked answers are
     * left out. A checked free-entry answer carries the field text, so an empty field gives an
     * empty string. With nothing checked the list is empty.
     */
    override fun getResponse(): UserResponse {
        val selectedAnswers = ArrayList<SelectedAnswer>()
        question.answers.forEach { answer ->
            itemViews[answer.id]?.let { answerItemView ->
                if (answerItemView.isChecked) {
                    val selectedAnswer = SelectedAnswer(answer.id)
                    if (answer.isFreeEntry) {
                        selectedAnswer.text = "${freeEntry.text}"
                    }
                    selectedAnswers.add(selectedAnswer)
                }
            }
        }
        return UserResponse(question.id, selectedAnswers)
    }

    /**
     * The suppression flag is armed only when the state will actually differ. CompoundButton fires
     * its listener only on a real change, so an unused flag would otherwise swallow the next
     * genuine user event.
     */
    protected fun setAnswerChecked(answerId: String, isChecked: Boolean) {
        if (itemViews[answerId]?.isChecked != isChecked) {
            checkedChangedListenerHandler.suppressNextCheckedChangedEvent()
            itemViews[answerId]?.isChecked = isChecked
        }
    }

    protected fun setFreeEntryValue(text: String?) {
        // Writes the text without triggering the typing-begun watcher, so programmatic values are
        // not reported as user typing.
        freeEntry.setTextSilentlyForWatcher(text, skippingWatcher = freeEntryTypingBegunWatcher)
    }

    fun setFreeEntryCompletedListener(listener: (freeEntryValue: String) -> Unit) {
        freeEntryCompletedListener = listener
    }

    /**
     * Each setting view is inserted at childCount minus offset. Offset 0 appends, and offset 1
     * places it before the current last child. Settings of priority NONE, and settings the factory
     * returns null for, are skipped.
     */
    protected fun displayAnswerSettings(
        answer: Answer,
        child: T,
        parent: LinearLayout,
        offset: Int = 0
    ) {
        val itemMargin = child.compoundPaddingLeft
        val settingViewPaddingPx =
            resources.getDimensionPixelSize(R.dimen.wizard_compound_button_setting_view_padding)

        answer.customization.settings
            .filter { it.type.priority != Setting.Priority.NONE }
            .forEach { setting ->
                val settingView = WizardSettingsViewFactory.getViewForSetting(
                    context,
                    setting,
                    answer.customization.settings
                ) ?: return@forEach

                // Posted so it runs after addView, when the parent has assigned LinearLayout
                // params. The left margin then lines up with the button's text, past the button
                // drawable.
                settingView.post {
                    val settingLayoutParams = settingView.layoutParams
                    if (settingLayoutParams is LinearLayout.LayoutParams) {
                        settingLayoutParams.leftMargin = itemMargin
                    }
                    settingView.layoutParams = settingLayoutParams
                }
                // Warning labels keep their own padding; every other setting gets the shared
                // vertical padding.
                if (setting.type != Setting.Type.LABEL_WARNING) {
                    settingView.setPadding(
                        settingView.paddingLeft, settingViewPaddingPx,
                        settingView.paddingRight, settingViewPaddingPx
                    )
                }

                parent.addView(settingView, parent.childCount - offset)
            }
    }

    private fun setLabelToAnswer(itemView: T, answer: Answer) {
        val answerTitle = answer.label

        val hintSetting = answer.customization.getFirstSettingOfType(Setting.Type.HINT_SHORT)

        if (hintSetting == null || hintSetting.value.isEmpty()) {
            itemView.text = Converter.getRoubleString(answerTitle, context)
        } else {
            val hintDrawable = ImageSpan(context, R.drawable.ic_wizard_answer_hint)
            val hintClickListener = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // From API 19 the button's pending click is cancelled so tapping the icon does
                    // not toggle the answer. Older levels fall back to the subclass hook.
                    if (Build.VERSION.SDK_INT >= 19) {
                        itemView.cancelPendingInputEvents()
                    } else {
                        onExtraCheckedChangedEvent(itemView)
                    }

                    hintDialog = WizardDialogFactory.getHintDialog(
                        context,
                        hintSetting.value,
                        itemView
                    ) as AlertDialog?
                    hintDialog?.show()
                }
            }

            val answerText = "$answerTitle\u00A0  "
            val spannableString = Converter.getRoubleString(answerText, context)
            spannableString.setSpan(
                hintDrawable,
                answerText.length - 2,
                answerText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                hintClickListener,
                answerText.length - 2,
                answerText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            itemView.text = spannableString
            // LinkMovementMethod is what routes touches to the ClickableSpan; without it the icon
            // would not open the dialog.
            itemView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * A negative state attribute matches views lacking that state, so the first color applies to
     * unchecked buttons and the second to checked ones.
     */
    private val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            ContextCompat.getColor(context, R.color.wizard_compound_button_not_selected),
            ContextCompat.getColor(context, R.color.wizard_compound_button_selected)
        )
    )

    private fun initFreeEntry(answer: Answer, itemView: T) {
        // The suffix label is shown only for a non-empty INPUT_SUFFIX value; otherwise its
        // visibility is left unchanged.
        val suffix = answer.customization.getFirstSettingOfType(Setting.Type.INPUT_SUFFIX)

        if (suffix != null) {
            if (!TextUtils.isEmpty(suffix.value)) {
                suffixView.text = suffix.value
                suffixView.visibility = View.VISIBLE
            }
        }

        addOnAnswerSelectionChangedListener(
            OnFreeEntryAnswerSelectionChangedListener(
                freeEntry,
                context,
                freeEntryTypingBegunWatcher
            )
        )
        answer.customization.getFirstSettingOfType(Setting.Type.INPUT_MODE)?.let { modeSetting ->
            modeSetting.value?.let {
                freeEntry.applyInputMode(it)
            }
        }

        // Touching the field checks its answer first, so typing always belongs to a selected
        // answer.
        freeEntry.setOnTouchListener { _, event ->
            itemView.isChecked = true
            super.onTouchEvent(event)
        }
        // Losing focus reports the final text to the completed listener, with an empty string when
        // the text is null.
        freeEntry.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    freeEntryCompletedListener?.invoke(freeEntry.text?.toString() ?: "")
                }
            }
        freeEntry.addTextChangedListener {
            clearErrorState()
        }
        freeEntry.addTextChangedListener(freeEntryTypingBegunWatcher)
    }

    /**
     * Restoring saved state sets the field text again, so the watcher is detached around it to
     * keep restored text from counting as typing begun.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        freeEntry.removeTextChangedListener(freeEntryTypingBegunWatcher)
        super.dispatchRestoreInstanceState(container)
        freeEntry.addTextChangedListener(freeEntryTypingBegunWatcher)
    }

    /**
     * A checked but empty free entry gets an inline highlight on the field with the
     * REQUIRED_FREE_INPUT message. Every other failure shows a snackbar on rootContainer with the
     * REQUIRED message.
     */
    override fun getErrorBehavior(): ErrorBehavior {
        return if (isCheckedFreeEntryEmpty()) {
            object : HighlightErrorBehavior {
                override val errorText: String? =
                    question.requirement.checks[Requirement.CheckType.REQUIRED_FREE_INPUT]
                override val inputView: CustomEditText = freeEntry
                override val errorView: CustomTextView = errorTextView

                override val customization: SlideCustomization? = slideCustomization

                override fun displayErrorIcon(errorIcon: Int) {
                    freeEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, errorIcon, 0)
                }

                override fun removeErrorIcon() {
                    freeEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        } else {
            SnackbarErrorBehavior(
                rootContainer,
                question.requirement.checks[Requirement.CheckType.REQUIRED]
            )
        }
    }

    internal fun clearFreeEntryError(
        answer: Answer,
        isChecked: Boolean
    ) {
        // clear errors when the free entry answer changes, an answer gets checked or the checked free entry isn't empty
        if (answer.isFreeEntry || isChecked || !isCheckedFreeEntryEmpty()) {
            clearErrorState()
        }
    }

    /**
     * Only the first free-entry answer is considered. The result is false when there is none or
     * when it has no entry in itemViews.
     */
    private fun isCheckedFreeEntryEmpty(): Boolean {
        val freeEntryAnswerId = question.answers.firstOrNull { it.isFreeEntry }?.id

        return if (freeEntryAnswerId != null) {
            itemViews[freeEntryAnswerId]?.isChecked == true
                    && freeEntry.text.isNullOrEmpty()
        } else false
    }

    /**
     * These three methods only delegate, so listener storage and the suppression of programmatic
     * events live in the handler.
     */
    override fun addOnAnswerSelectionChangedListener(listener: (answer: Answer, isSelected: Boolean) -> Unit) {
        checkedChangedListenerHandler.addOnAnswerSelectionChangedListener(listener)
    }

    override fun addOnManualAnswerSelectionChangedListener(listener: (answer: Answer, isSelected: Boolean) -> Unit) {
        checkedChangedListenerHandler.addOnManualAnswerSelectionChangedListener(listener)
    }

    override fun removeOnAnswerSelectionChangedListener(listener: (answer: Answer, isSelected: Boolean) -> Unit) {
        checkedChangedListenerHandler.removeOnAnswerSelectionChangedListener(listener)
    }
}
