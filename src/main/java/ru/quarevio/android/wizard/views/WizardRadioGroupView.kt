/*
 * Shows a question's answers as radio buttons in one RadioGroup, with an optional free-entry
 * field. Each button comes from createItemView and is passed to finishItemViewInitialization. That
 * method places it in the group, stores it in itemViews under its answer id and applies any
 * default answer. restoreData reapplies a saved response through the same setAnswerChecked and
 * setFreeEntryValue calls, keyed by answer id.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import butterknife.BindView
import ru.quarevio.android.view.CustomRadioButton
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.UserResponse

internal class WizardRadioGroupView @JvmOverloads constructor(context: Context,
                                                              attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0
) : BaseWizardCompoundButtonView<CustomRadioButton>(context, attrs, defStyleAttr) {

    @BindView(R.id.rg_answers)
    lateinit var radioGroup: RadioGroup

    override val freeEntryViewId: Int = R.id.et_free_entry
    override val suffixViewId: Int = R.id.tv_suffix
    override val layoutId: Int = R.layout.view_wizard_radiogroup
    override val titleViewId: Int = R.id.tv_title
    override val settingsContainerId: Int = R.id.container_hints
    override val errorTextViewId: Int = R.id.free_entry_error_text

    override fun restoreData(response: UserResponse?) {
        response?.answers
            ?.takeIf { !it.isEmpty() }?.forEach { answerId ->
                answerId.id?.let { setAnswerChecked(it, true) }
                // Any non-empty text, even whitespace only, fills the free entry here. The default
                // path below skips blank text.
                val state = !answerId.text.isNullOrEmpty()
                if (state) {
                    setFreeEntryValue(answerId.text)
                }
            }
    }

    /**
     * No extra handling is done when a radio button's checked state changes.
     */
    override fun onExtraCheckedChangedEvent(itemView: CustomRadioButton) {}

    override fun createItemView(): CustomRadioButton = CustomRadioButton(context, null, R.attr.wizRadioButtonStyle)

    override fun finishItemViewInitialization(itemView: CustomRadioButton, answer: Answer, defaultAnswer: SelectedAnswer?) {
        radioGroup.addView(itemView)
        // Keyed by answer id, the same id that is later passed to setAnswerChecked.
        itemViews[answer.id] = itemView
        displayAnswerSettings(answer, itemView, radioGroup, 0)

        defaultAnswer?.let {
            val state = true
            // Checks only this answer; a default answer with blank text checks it without touching
            // the free entry.
            setAnswerChecked(answer.id, state)
            // if free entry is text field set text
            it.text?.takeIf { it.isNotBlank() }?.let {
                setFreeEntryValue(it)
            }
        }
    }
}
