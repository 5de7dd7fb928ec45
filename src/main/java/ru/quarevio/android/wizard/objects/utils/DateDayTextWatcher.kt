package ru.quarevio.android.wizard.objects.utils

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.widget.EditText

private const val MONTH_DAY_MAX_COUNT = 31
private const val DAY_LENGTH = 2

internal class DateDayTextWatcher(dayEditText: EditText, private val monthEditText: EditText) : TextWatcher {

    /**
     * With fullEditor set to true, the DEL key event sent here is applied to the day field.
     */
    private val textFieldInputConnection: BaseInputConnection = BaseInputConnection(dayEditText, true)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

        if (s.isEmpty()) return

        // Если после изменений в поле ввода день месяца становится введенно больше чем 31 вручную
        // удаляем последнюю введенную цифру
        var isItC = false

        try {
            val goWild = Integer.parseInt(s.toString())
            // Accepts up to two digits with a value of at most 31. A lone "0" passes so "05" can
            // be typed, but "00" fails. Examples: "3" and "31" pass; "32", "00" and "123" fail.
            // Text that does not parse is caught below and stays rejected.
            if (s.length <= DAY_LENGTH && ((goWild != 0 || s.length != DAY_LENGTH) && goWild <= MONTH_DAY_MAX_COUNT)) {
                isItC = true
            }

        } catch (e: NumberFormatException) {
        }

        // On rejection, a digit typed as the third character at the end moves to the month field,
        // but only if that field is empty. DEL then removes the character before the cursor, and
        // the shorter text runs through this watcher again.
        if (!isItC) {
            // находим позицию курсора
            val pos = Selection.getSelectionStart(s)
            // если фокус был на третьем сивмоле, то вытаскиваем его и при чистом поле "месяц" вставляем
            if (s.length == 3 && pos == 3) {
                val last = s.toString().substring(2)
                if (monthEditText.length() == 0 && Character.isDigit(last[0])) {
                    monthEditText.setText(last)
                }
            }

            // удаляем последний символ в поле ввода
            textFieldInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))

        } else if (s.length == DAY_LENGTH) {
            // переходим к след полю и ставим курсор в конец
            monthEditText.requestFocus()
            // Focus moves to the month only when the two-digit day is valid.
            monthEditText.setSelection(monthEditText.length())

        }
    }

}
