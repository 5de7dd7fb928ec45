/*
 * Phone numbers as the phone input shows them: a number starting with 7 (with or without "+" or
 * its own punctuation) in the Russian mask, any other in the international one, and partial input
 * formatted as far as it goes.
 */
package ru.quarevio.android.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneFormatterTest {

    @Test
    fun phonesTakeTheirCountrysMask() {
        assertEquals("+7 912 345 67 89", formatPhone("79123456789"))
        assertEquals("+7 912 345 67 89", "+7 (912) 345-67-89".formatAsPhone())
        assertEquals("+7 91", formatPhone("+791"))
        assertEquals("+380 50 123 4567", formatPhone("+380501234567"))
        assertEquals("+891 23 456 789", formatPhone("89123456789"))
    }
}
