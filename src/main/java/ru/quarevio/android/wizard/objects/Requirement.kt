/*
 * Pairs a required flag with a map from check kind to a string, where check kinds are parsed from
 * API strings.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Requirement(val isRequired: Boolean, val checks: MutableMap<CheckType, String>) : Parcelable {

    enum class CheckType(val apiVal: String) {

        REQUIRED("required"),
        REQUIRED_FREE_INPUT("requiredFreeInput"),
        UNDEFINED("");

        companion object {

            /**
             * Any string matching no constant's apiVal resolves to UNDEFINED.
             */
            fun getByApiVal(apiVal: String): CheckType {
                for (type in CheckType.values()) {
                    if (type.apiVal == apiVal) return type
                }
                return UNDEFINED
            }
        }
    }
}
