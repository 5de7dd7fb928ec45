// Stand-in for input-mask's com.redmadrobot.inputmask.helper.Mask (RedMadRobot input-mask-android,
// not served), with the members PhoneFormatterKt calls. It reads the library's format language:
// "[...]" holds value slots ("0" digit, "9" optional digit, "A"/"a" letter, "_"/"-" letter or
// digit, the lower-case forms optional); every other character, inside "{...}" or free, is shown
// as it stands. Text after the last slot is dropped.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

class Mask(format: String) {

    private sealed class State {
        class Literal(val char: Char) : State()
        class Value(val accepts: (Char) -> Boolean, val optional: Boolean) : State()
    }

    class Result(val formattedText: CaretString)

    private val states: List<State> = parse(format)

    /**
     * Walks the mask over the text. Literal characters are inserted where the text lacks them;
     * characters a value slot refuses are skipped. With autocomplete, the literals that follow the
     * last typed character are appended too.
     */
    fun apply(text: CaretString, autocomplete: Boolean): Result {
        val formatted = StringBuilder()
        val input = text.string
        var stateIndex = 0
        var charIndex = 0
        while (charIndex < input.length && stateIndex < states.size) {
            val c = input[charIndex]
            when (val state = states[stateIndex]) {
                is State.Literal -> {
                    formatted.append(state.char)
                    stateIndex++
                    if (c == state.char) charIndex++
                }
                is State.Value -> when {
                    state.accepts(c) -> {
                        formatted.append(c)
                        stateIndex++
                        charIndex++
                    }
                    state.optional -> stateIndex++
                    else -> charIndex++
                }
            }
        }
        while (autocomplete && stateIndex < states.size) {
            val state = states[stateIndex++] as? State.Literal ?: break
            formatted.append(state.char)
        }
        val caret = if (text.caretPosition >= input.length) formatted.length else minOf(text.caretPosition, formatted.length)
        return Result(CaretString(formatted.toString(), caret))
    }

    private companion object {
        fun parse(format: String): List<State> {
            val states = mutableListOf<State>()
            var inValueBlock = false
            for (c in format) {
                when {
                    c == '[' -> inValueBlock = true
                    c == ']' -> inValueBlock = false
                    c == '{' || c == '}' -> Unit
                    inValueBlock -> states.add(valueState(c))
                    else -> states.add(State.Literal(c))
                }
            }
            return states
        }

        fun valueState(c: Char): State = when (c) {
            '0' -> State.Value(Char::isDigit, false)
            '9' -> State.Value(Char::isDigit, true)
            'A' -> State.Value(Char::isLetter, false)
            'a' -> State.Value(Char::isLetter, true)
            '_' -> State.Value(Char::isLetterOrDigit, false)
            '-' -> State.Value(Char::isLetterOrDigit, true)
            else -> State.Literal(c)
        }
    }
}
