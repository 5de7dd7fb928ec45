/*
 * Keeps a year field to four characters. After each edit, a fifth character makes the field
 * receive a delete key event, and reaching exactly four characters clears the field's focus and
 * hides the soft keyboard. An empty field is left alone.
 */
package ru.quarevio.android.wizard.objects.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

private const val YEAR_LENGTH = 4

internal class DateYearTextWatcher(private val yearEditText: EditText) : TextWatcher {

    /**
     * The connection is bound to the year field, so the delete key event it sends edits that same
     * field, which fires afterTextChanged again with the shorter text.
     */
    private val textFieldInputConnection: BaseInputConnection = BaseInputConnection(yearEditText, true)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if (s.isEmpty()) return

        // Only one delete is sent per pass, but each deletion triggers this check again until the
        // length is at most four.
        if (s.length > YEAR_LENGTH) {
            // удаляем последний символ в поле ввода
            textFieldInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else if (s.length == YEAR_LENGTH) { // ok, last symbol
            yearEditText.clearFocus()

            (yearEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(yearEditText.windowToken, 0)
        }
    }
}
