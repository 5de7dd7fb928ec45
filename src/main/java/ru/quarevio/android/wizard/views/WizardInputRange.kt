/*
 * Collects a range as two prefixed edit fields, "from" and "to", for one wizard question. initView
 * sets up both fields from the question's input-mode and unit settings, adds the from/to prefixes,
 * then fills them from the question's default answers. restoreData can later overwrite them with a
 * saved response. Both paths go through handleAnswers, which puts the first answer in the lower
 * field and the last in the upper. getResponse writes the fields back in that same order, so a
 * saved response fills the same fields again.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import butterknife.BindView
import ru.quarevio.android.view.PrefixSuffixEditText
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.util.applyInputMode

internal class WizardInputRange @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0
) : BaseWizardView(context, attrs, defStyleAttr) {

    @BindView(R.id.input_from_range)
    lateinit var fromRangeView: PrefixSuffixEditText

    @BindView(R.id.input_to_range)
    lateinit var toRangeView: PrefixSuffixEditText

    override val layoutId = R.layout.view_wizard_input_range
    override val titleViewId: Int = R.id.tv_title
    override val settingsContainerId: Int = R.id.container_hints

    /**
     * Counts as answered when at least one bound has non-whitespace text, so a range with only
     * "from" filled in still passes.
     */
    override val isFieldCompleted get() = !fromRangeView.text.isNullOrBlank() || !toRangeView.text.isNullOrBlank()

    /**
     * A null response or null answer list leaves the fields as initView set them.
     */
    override fun restoreData(response: UserResponse?) {
        response?.answers?.let { handleAnswers(it) }
    }

    override fun initView() {
        // apply input mode settings
        val inputModeSetting = question.customization.getFirstSettingOfType(Setting.Type.INPUT_MODE)
        inputModeSetting?.value?.let {
            fromRangeView.applyInputMode(it)
            toRangeView.applyInputMode(it)
        }

        // apply unit settings
        val unitSetting = question.customization.getFirstSettingOfType(Setting.Type.UNIT)
        // Read before the unit check because the prefixes below use the same padding even when no
        // unit setting exists.
        val padding = resources.getDimensionPixelSize(R.dimen.wizard_input_prefix_suffix_padding)
        unitSetting?.let {
            fromRangeView.suffix = it.value
            fromRangeView.suffixPadding = padding
            toRangeView.suffix = it.value
            toRangeView.suffixPadding = padding
        }

        //set prefix
        fromRangeView.prefix = resources.getString(R.string.input_range_from)
        fromRangeView.prefixPadding = padding
        toRangeView.prefix = resources.getString(R.string.input_range_to)
        toRangeView.prefixPadding = padding
        // Runs after prefixes and suffixes are set, so the defaults only supply the typed text.
        handleAnswers(question.defaultAnswers)
    }

    override fun getResponse(): UserResponse {
        // Always returns two answers, lower bound first; an empty field still yields an entry with
        // empty text.
        val answers = listOf(SelectedAnswer(text = fromRangeView.text.toString()),
                SelectedAnswer(text = toRangeView.text.toString()))

        return UserResponse(questionId, answers)
    }

    /**
     * With one answer, both fields get its text, since the first and last elements are the same;
     * an empty list clears both fields.
     */
    private fun handleAnswers(answers: List<SelectedAnswer>) {
        val fromAnswer = answers.firstOrNull()?.text
        val toAnswer = answers.lastOrNull()?.text
        fromRangeView.setText(fromAnswer)
        toRangeView.setText(toAnswer)
    }
}
