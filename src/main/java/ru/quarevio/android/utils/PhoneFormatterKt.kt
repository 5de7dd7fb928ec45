/*
 * Formats a phone number by choosing an input mask from its first digit and applying it to the
 * number.
 */
@file:JvmName("PhoneFormatterKt")

package ru.quarevio.android.utils

import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

const val OTHER_COUNTRY_MASK_FORMAT = "{+}[000] [00] [000] [00099999]"
const val RUSSIAN_MASK_FORMAT = "{+7} [000] [000] [00] [00]"

fun formatPhone(
    phone: String
): String = phone
    .removePrefix("+")
    .run {
        // The '+' is stripped only to choose the mask: "+7999" and "7999" both take the Russian
        // mask, and any other first character, or an empty string, takes the other one.
        val mask = when (firstOrNull()) {
            '7' -> Mask(RUSSIAN_MASK_FORMAT)
            else -> Mask(OTHER_COUNTRY_MASK_FORMAT)
        }
        // The original phone, '+' included, is masked with the caret at its end.
        mask.apply(
            CaretString(
                string = phone,
                caretPosition = phone.length
            ),
            false
        )
    }
    .formattedText.string
