/*
 * Shared base for wizard questions answered by typing into an edit text. initView reads the bound
 * question and sets up the field. It sets the field id and the placeholder, either as a hint or as
 * a prefix beside a unit suffix. It also sets an optional suffix label and single-line mode for
 * INPUT questions. Subclasses then apply their own settings and default answers. The registered
 * listener gets the text when the field loses focus, not on each keystroke.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import butterknife.BindView

import ru.quarevio.android.utils.Converter
import ru.quarevio.android.view.CustomEditText
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.view.PrefixSuffixEditText
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.R2
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting

abstract class BaseWizardTextEditView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseWizardView(context, attrs, defStyleAttr) {

    @BindView(R2.id.edit_text)
    lateinit var editText: CustomEditText

    @BindView(R2.id.tv_suffix)
    lateinit var suffixView: CustomTextView

    private var mTextEditFieldCompletedListener: ((String) -> Unit)? = null

    override val isFieldCompleted: Boolean
        get() {
            val text = editText.text
            // Null and empty text count as not completed; whitespace-only text counts as
            // completed.
            return !(text == null || text.isEmpty())
        }

    override val titleViewId: Int
        get() = R.id.tv_title

    override fun clearFocus() {
        // Turning focusability off makes the edit text drop its focus, and turning it back on
        // leaves the field focusable for later taps.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }

    override fun initView() {
        // The id is derived from questionId, so fields for different questions differ as long as
        // the hash codes of their question ids differ.
        editText.id = questionId.hashCode()
        editText.setHintTextColor(resources.getColor(R.color.wizard_placeholder))

        val placeholder = question.placeholder
        val unitSetting: Setting? = question.customization.getFirstSettingOfType(Setting.Type.UNIT)
        // The unit is shown only when the widget supports a prefix and a suffix; the placeholder
        // then becomes the prefix instead of a hint. Otherwise the unit is ignored.
        if (unitSetting?.value?.isNotEmpty() == true && editText is PrefixSuffixEditText) {
            val widgetWhichGetsPrefix = editText as PrefixSuffixEditText
            val padding = resources.getDimensionPixelSize(R.dimen.wizard_input_prefix_suffix_padding)
            widgetWhichGetsPrefix.prefix = placeholder
            widgetWhichGetsPrefix.suffix = unitSetting.value
            widgetWhichGetsPrefix.prefixPadding = padding
            widgetWhichGetsPrefix.suffixPadding = padding
        } else {
            editText.setHint(placeholder)
        }

        val inputSuffixSetting: Setting? = question.customization.getFirstSettingOfType(Setting.Type.INPUT_SUFFIX)
        // With no non-empty input suffix, the suffix view keeps the visibility set in its layout.
        if (inputSuffixSetting?.value?.isNotEmpty() == true) {
            suffixView.visibility = View.VISIBLE
            suffixView.text = Converter.getRoubleString(inputSuffixSetting.value, context)
        }

        // The subclass hooks run after the generic setup, so they can change the hint or suffix
        // set above, but the single-line rule below is applied after them.
        handleSpecificSettings()
        handleDefaultAnswers(question.defaultAnswers)

        if (question.type === Question.Type.INPUT) {
            editText.maxLines = 1
            editText.setLines(1)
        }

        editText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // A null text is reported as an empty string.
                mTextEditFieldCompletedListener?.invoke(editText.text?.toString() ?: "")
            }
        }
    }

    protected open fun handleSpecificSettings() {

    }

    protected abstract fun handleDefaultAnswers(defaultAnswers: List<SelectedAnswer>)

    /**
     * Only one listener is kept: a later call replaces the earlier one. A listener set after the
     * field has lost focus misses that earlier report.
     */
    fun setTextEditFieldCompletedListener(listener: (String) -> Unit) {
        mTextEditFieldCompletedListener = listener
    }

}
