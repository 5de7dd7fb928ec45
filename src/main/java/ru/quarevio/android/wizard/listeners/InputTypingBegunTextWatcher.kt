/*
 * Calls the registered callback on the first text change only, then ignores later changes until
 * reset(); with no listener set, that first change still sets the flag.
 */
package ru.quarevio.android.wizard.listeners

import android.text.Editable
import ru.quarevio.android.utils.listeners.SimpleTextWatcher

class InputTypingBegunTextWatcher : SimpleTextWatcher {
    private var inputTypingBegunListener: (() -> Unit)? = null
    private var tracked: Boolean = false

    fun setInputTypingBegunListener(listener: () -> Unit) {
        this.inputTypingBegunListener = listener
    }

    fun reset() {
        this.tracked = false
    }

    override fun afterTextChanged(s: Editable?) {
        if (!tracked) {
            inputTypingBegunListener?.invoke()
            tracked = true
        }
    }
}
