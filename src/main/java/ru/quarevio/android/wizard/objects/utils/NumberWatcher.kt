/*
 * After each edit, rewrites the field with the result of Converter.getOnlyNumeric whenever that
 * result differs from the current text. The setText call fires this watcher again, but the text
 * then already matches, so the loop stops.
 */
package ru.quarevio.android.wizard.objects.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import ru.quarevio.android.utils.Converter

internal class NumberWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        val pos = (editText.selectionStart - 1).coerceAtLeast(0)

        Converter.getOnlyNumeric(s.toString()).let {
            if (it != s.toString()) {
                editText.setText(it)
                editText.setSelection(pos.takeIf { p -> p <= it.length } ?: it.length)
            }
        }

    }
}
