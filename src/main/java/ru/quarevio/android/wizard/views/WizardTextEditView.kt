/*
 * A single-line or multi-line text field for a wizard question, built on BaseWizardTextEditView.
 * initView wires two text watchers and applies the question's INPUT_MODE autofill hint and a
 * TEXT_AREA gravity rule; handleSpecificSettings applies the input mode itself. Default answers
 * and restored responses set text through setTextSilentlyForWatcher with inputTypingBegunWatcher,
 * and instance-state restore detaches that watcher while it runs. getResponse packs the current
 * text as one answer, and getErrorBehavior routes error display to the edit text's end drawable
 * and the bound error view.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import butterknife.BindView
import ru.quarevio.android.utils.Checker
import ru.quarevio.android.utils.Converter
import ru.quarevio.android.utils.addTextChangedListener
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.listeners.InputTypingBegunTextWatcher
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.util.applyInputMode
import ru.quarevio.android.wizard.util.setTextSilentlyForWatcher
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior

class WizardTextEditView(context: Context,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0) : BaseWizardTextEditView(context, attrs, defStyleAttr) {
    override val layoutId = R.layout.view_wizard_input
    override val settingsContainerId = R.id.container_hints
    /**
     * One watcher instance is shared by initView, setText and dispatchRestoreInstanceState; it
     * must stay the same object so removeTextChangedListener can detach what was added.
     */
    private var inputTypingBegunWatcher: InputTypingBegunTextWatcher = InputTypingBegunTextWatcher()

    var text: String?
        get() = editText.text?.toString()
        set(text) {
            // Resolves to the private setText(CharSequence?) below, so assigning the property
            // takes the same path as HTML defaults.
            setText(text)
        }

    @BindView(R.id.error)
    lateinit var errorTextView: CustomTextView

    override fun initView() {
        super.initView()
        editText.addTextChangedListener(inputTypingBegunWatcher)
        // Every change reaching this listener clears the error highlight, so a field marked
        // invalid resets as soon as its content changes.
        editText.addTextChangedListener {
            clearErrorState()
        }
        // setAutofillHints exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the first INPUT_MODE setting counts; an unrecognised value or a mode without an
            // autofill hint leaves hints unset.
            question.customization.getFirstSettingOfType(Setting.Type.INPUT_MODE)?.let {
                Setting.InputMode.valueFrom(it.value)?.autofillHint?.let { autofillHint ->
                    editText.setAutofillHints(autofillHint)
                }
            }
        }
        if (question.type == Question.Type.TEXT_AREA && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Multi-line input taller than the default height is aligned to the top
            editText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val inputHeight = editText.height
                    // Before the first measure the height is 0; returning early keeps the listener
                    // registered so it tries again on the next layout pass.
                    if (inputHeight <= 0) {
                        return
                    }
                    // Strictly greater than the default height: if the dimension is 48px, a 120px
                    // field gets TOP and a 48px field stays CENTER_VERTICAL.
                    val gravity = if (inputHeight > resources.getDimensionPixelSize(R.dimen.wizard_input_height)) {
                        Gravity.TOP
                    } else {
                        Gravity.CENTER_VERTICAL
                    }
                    editText.gravity = gravity
                    // One-shot: after a real height is seen the gravity is fixed; this removal
                    // call needs API 16, matching the JELLY_BEAN check above.
                    editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun setText(text: CharSequence?) {
        editText.setTextSilentlyForWatcher(text, inputTypingBegunWatcher)
    }

    fun setOnInputTypingBegunListener(listener: () -> Unit) {
        inputTypingBegunWatcher.setInputTypingBegunListener(listener)
    }

    override fun setOnTouchListener(listener: View.OnTouchListener) {
        editText.setOnTouchListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    override fun handleSpecificSettings() {
        // Reads the same first INPUT_MODE setting used for the autofill hint.
        question.customization.getFirstSettingOfType(Setting.Type.INPUT_MODE)?.value?.let {
            editText.applyInputMode(it)
        }
    }

    override fun handleDefaultAnswers(defaultAnswers: List<SelectedAnswer>) {
        defaultAnswers.firstOrNull()?.text?.let {
            // HTML defaults are converted to styled text first; plain text goes through the text
            // property, and both end in setText.
            if (Checker.isHtml(it)) {
                setText(Converter.fromHtml(it))
            } else {
                text = it
            }
        }
    }

    override fun getResponse(): UserResponse {
        // The whole current text becomes one SelectedAnswer keyed by questionId; an empty field
        // yields an empty-string answer.
        return UserResponse(
                fieldId = questionId,
                answers = listOf(SelectedAnswer(text = editText.text!!.toString()))
        )
    }

    override fun restoreData(response: UserResponse?) {
        // Only the first answer is used; a null or empty response leaves the current text
        // untouched.
        if (response != null && response.answers.isNotEmpty()) {
            text = response.answers[0].text
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        // The framework restoring the saved EditText state changes its text, so the watcher is
        // detached first and re-added after, keeping the restored text from reaching it.
        editText.removeTextChangedListener(inputTypingBegunWatcher)
        super.dispatchRestoreInstanceState(container)
        editText.addTextChangedListener(inputTypingBegunWatcher)
    }

    override fun getErrorBehavior(): HighlightErrorBehavior {
        return object : HighlightErrorBehavior {
            /**
             * A missing REQUIRED entry gives null error text.
             */
            override val errorText = question.requirement.checks[Requirement.CheckType.REQUIRED] as String?
            override val inputView = editText
            override val errorView = errorTextView
            override val customization = slideCustomization
            /**
             * The icon is a drawable resource placed at the right; passing 0 for every side, as
             * removeErrorIcon does, clears it.
             */
            override fun displayErrorIcon(icon: Int) {
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }

            override fun removeErrorIcon() {
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
