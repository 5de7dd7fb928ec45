// Stand-in for input-mask's com.redmadrobot.inputmask.model.CaretString (RedMadRobot
// input-mask-android, not served): a string with the caret position, as PhoneFormatterKt uses it.
package com.redmadrobot.inputmask.model

data class CaretString(
    val string: String,
    val caretPosition: Int
)
