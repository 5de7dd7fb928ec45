/*
 * Reacts only to selection changes of a free-entry answer. Deselecting clears the text field and
 * hides the keyboard. Selecting focuses the field, resets the typing-begun watcher so the next
 * edit fires it again, and asks for the keyboard.
 */
package ru.quarevio.android.wizard.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import ru.quarevio.android.wizard.objects.Answer

class OnFreeEntryAnswerSelectionChangedListener(
    private val freeEntryView: EditText,
    private val context: Context,
    private val freeEntryTypingBegunWatcher: InputTypingBegunTextWatcher?,
) : (Answer, Boolean) -> Unit {

    override fun invoke(answer: Answer, isSelected: Boolean) {
        if (!answer.isFreeEntry) {
            return
        }

        if (!isSelected) {
            freeEntryView.setText("")
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(freeEntryView.windowToken, 0)
            // Turning focusability off and back on drops the field's current focus while leaving
            // it focusable for later taps.
            freeEntryView.isFocusable = false
            freeEntryView.isFocusableInTouchMode = false
            freeEntryView.isFocusable = true
            freeEntryView.isFocusableInTouchMode = true
        } else {
            freeEntryView.requestFocus()
            freeEntryTypingBegunWatcher?.reset()
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.showSoftInput(freeEntryView, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
