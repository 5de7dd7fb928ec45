package ru.quarevio.android.utils.listeners

import android.text.TextWatcher

/**
 * A TextWatcher whose before and on change callbacks do nothing, so implementers write only
 * afterTextChanged.
 */
interface SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
