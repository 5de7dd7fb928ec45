package ru.quarevio.android.wizard.objects.utils

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.widget.EditText

private const val MONTH_COUNT = 12
private const val MONTH_LENGTH = 2

internal class DateMonthTextWatcher(monthEditText: EditText, private val yearEditText: EditText) : TextWatcher {

    private val textFieldInputConnection: BaseInputConnection = BaseInputConnection(monthEditText, true)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

        if (s.isEmpty()) return

        // Если после изменений в поле ввода номер месяца не корректен (13) вручную
        // удаляем последнюю введенную цифру
        var isItC = false

        try {
            val goWild = Integer.parseInt(s.toString())
            // Accepts up to two digits with a value of at most 12. A lone "0" passes so "07" can
            // be typed. "00", "13" and unparsable text fail.
            if (s.length <= MONTH_LENGTH && ((goWild != 0 || s.length != MONTH_LENGTH) && goWild <= MONTH_COUNT)) {
                isItC = true
            }

        } catch (e: NumberFormatException) {
        }

        // On rejection, a digit typed as the third character at the end moves into the year field
        // if that field is empty. DEL then removes the character before the cursor, which triggers
        // this watcher again.
        if (!isItC) {
            // находим позицию курсора
            val pos = Selection.getSelectionStart(s)
            // если фокус был на третьем сивмоле, то вытаскиваем его и при чистом поле "год" вставляем
            if (s.length == 3 && pos == 3) {
                val last = s.toString().substring(2)
                if (yearEditText.length() == 0 && Character.isDigit(last[0])) {
                    yearEditText.setText(last)
                }
            }

            // удаляем последний символ в поле ввода
            textFieldInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))

        } else if (s.length == MONTH_LENGTH) {
            // переходим к след полю и ставим курсор в конец
            yearEditText.requestFocus()
            // Focus moves to the year only when the two-digit month is valid.
            yearEditText.setSelection(yearEditText.length())
        }
    }

}
