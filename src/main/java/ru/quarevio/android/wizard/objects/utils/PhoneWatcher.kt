/*
 * After each edit, reformats phone input with formatAsPhone, moves the cursor to the end, and
 * first reports a digit count to the optional listener. The formatting flag ignores the re-entrant
 * callback that clear and append trigger.
 */
package ru.quarevio.android.wizard.objects.utils

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

import ru.quarevio.android.utils.Converter
import ru.quarevio.android.utils.formatAsPhone

internal class PhoneWatcher(private val listener: OnNumberListener?) : TextWatcher {

    interface OnNumberListener {
        fun onNumberChanged(formattedLength:Int)
    }

    private var formatting = false

    private fun getDigits(s:String) : String {
        var result = s
        // When the text is longer than one character, "+7" is removed before filtering, so the
        // prefix's 7 is not counted. A single character is returned unchanged.
        if(result.length > 1) result = Converter.getOnlyNumeric(result.replace("+7",""))
        return result
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if (!formatting) {
            formatting = true
            val value = s.toString()
            // The count is taken from the text as typed, before formatting is applied.
            listener?.onNumberChanged(getDigits(value).length)
            val result = value.formatAsPhone()
            s.clear()
            s.append(result)
            Selection.setSelection(s, s.length)
            formatting = false
        }

    }
}
