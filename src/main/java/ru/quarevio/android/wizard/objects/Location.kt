/*
 * Maps a location kind between three encodings: an integer value, an API value string and an API
 * name. Each lookup scans the constants in order and returns UNKNOWN when nothing matches.
 */
package ru.quarevio.android.wizard.objects

enum class Location(val value: Int, val apiVal: String, val apiName: String) {

    UNKNOWN(0, "0", ""),
    HOME(1, "1", "home"),
    /**
     * SPECIALIST's apiVal is "-1" rather than its integer 2, so fromValue and fromApiVal take
     * different inputs for it.
     */
    SPECIALIST(2, "-1", "specialist"),
    SKYPE(3, "3", "skype");

    companion object {

        @JvmStatic
        fun fromValue(value: Int?): Location {
            for (loc in values()) {
                if (loc.value == value) {
                    return loc
                }
            }
            return UNKNOWN
        }

        @JvmStatic
        fun fromApiVal(apiVal: String): Location {
            for (loc in values()) {
                if (loc.apiVal == apiVal) {
                    return loc
                }
            }
            return UNKNOWN
        }

        @JvmStatic
        fun fromApiName(apiName: String): Location {
            for (loc in values()) {
                if (loc.apiName == apiName) {
                    return loc
                }
            }
            return UNKNOWN
        }
    }
}
