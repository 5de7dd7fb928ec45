/*
 * Shows a multi-select question as a column of CustomCheckBox items, one per answer, with an
 * optional free-entry answer. createItemView supplies a styled checkbox.
 * finishItemViewInitialization appends it to checkBoxContainer, registers it in itemViews under
 * the answer id, and sets its starting check state from the default answer. restoreData unchecks
 * every registered item, then re-checks the saved answers and refills the free-entry text.
 * handleSettings can add a listener that makes the free-entry answer and the other answers
 * exclusive of each other.
 */
package ru.quarevio.android.wizard.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import butterknife.BindView

import ru.quarevio.android.view.CustomCheckBox
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.Answer
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.UserResponse

class WizardCheckboxGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWizardCompoundButtonView<CustomCheckBox>(context, attrs, defStyleAttr) {

    @IdRes
    override val freeEntryViewId: Int = R.id.et_free_entry

    @IdRes
    override val suffixViewId: Int = R.id.tv_suffix

    @LayoutRes
    override val layoutId: Int = R.layout.view_wizard_checkbox

    @IdRes
    override val titleViewId: Int = R.id.tv_title

    @IdRes
    override val settingsContainerId: Int = R.id.container_hints

    @IdRes
    override val errorTextViewId: Int = R.id.free_entry_error_text

    @BindView(R.id.checkbox_container)
    lateinit var checkBoxContainer: LinearLayout

    override fun onExtraCheckedChangedEvent(itemView: CustomCheckBox) {
        // Toggles the item, inverting whatever state it currently has.
        itemView.isChecked = !itemView.isChecked
    }

    override fun restoreData(response: UserResponse?) {
        if (response != null) {
            // Every registered item is unchecked first, so only the saved answers end up checked.
            for (answerId in itemViews.keys) setAnswerChecked(answerId, false)
            for (userSelectedAnswer in response.answers) {
                // Saved answers are matched to question answers by id. An id with no matching
                // answer is skipped silently.
                val answer = question.answers.firstOrNull { it.id == userSelectedAnswer.id }
                answer?.let {
                    setAnswerChecked(it.id, true)
                    // A saved free-entry answer enables and focuses the input. Its text is
                    // restored only when it is non-null and non-empty.
                    if (it.isFreeEntry) {
                        freeEntry.isEnabled = true
                        freeEntry.requestFocus()

                        val inputText = userSelectedAnswer.text
                        inputText?.let {
                            if (it.isNotEmpty()) setFreeEntryValue(it) }
                    }
                }
            }
        }
    }

    override fun createItemView(): CustomCheckBox =
        CustomCheckBox(context, null, R.attr.wizCheckBoxStyle)

    override fun finishItemViewInitialization(itemView: CustomCheckBox, answer: Answer, defaultAnswer: SelectedAnswer?) {
        // Any non-blank default text is written to the free-entry field.
        defaultAnswer?.text?.takeIf { it.isNotBlank() }?.let { setFreeEntryValue(it) }

        // Appending at childCount places each checkbox after those already added, so they appear
        // in the order this method is called.
        checkBoxContainer.addView(itemView, checkBoxContainer.childCount)
        displayAnswerSettings(answer, itemView, checkBoxContainer, 0)

        // The item is registered in itemViews before it is checked, and restoreData later iterates
        // this map.
        itemViews[answer.id] = itemView
        // The item starts checked exactly when a default answer exists for it.
        setAnswerChecked(answer.id, defaultAnswer != null)
    }

    override fun handleSettings() {
        super.handleSettings()

        val disablingSetting = question.customization
            .getFirstSettingOfType(Setting.Type.FREE_INPUT_DISABLES_OTHERS)

        // The exclusive behaviour is active only when this setting exists and is enabled, and the
        // listener is added only if some answer is free entry.
        if (disablingSetting?.isEnabled == true) {
            val freeEntryAnswer = question.answers.firstOrNull { it.isFreeEntry }
            if (freeEntryAnswer != null) addOnAnswerSelectionChangedListener { checkedAnswer, isChecked ->
                if (isChecked) {
                    if (checkedAnswer.isFreeEntry) question.answers
                        .filter { !it.isFreeEntry }
                        .forEach { answer -> setAnswerChecked(answer.id, false) }
                    else setAnswerChecked(freeEntryAnswer.id, false)
                }
            }
        }
    }
}
