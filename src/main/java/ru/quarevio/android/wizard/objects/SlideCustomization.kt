/*
 * Wraps a SlideLayout parsed from an API string, where fromApiVal maps null or any unmatched value
 * to EMPTY.
 */
package ru.quarevio.android.wizard.objects

class SlideCustomization(val layout: SlideLayout = SlideLayout.EMPTY) {

    enum class SlideLayout(val apiVal: String) {
        CONTACT_SLIDE("ContactsProfiB"),
        EMPTY(""),
        ;

        companion object {
            @JvmStatic
            fun fromApiVal(apiVal: String?) = values().find { it.apiVal == apiVal } ?: EMPTY
        }
    }

}
