/*
 * Parcelable error record for a slide, optionally tied to a question id and a severity Level.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SlideSubmitError(
        val type: String,
        val questionId: String?,
        val level: Level?,
        val message: String?
) : Parcelable {

    enum class Level(private val apiValue: String) {
        ERROR("error"), INFO("info"), WARNING("warning");

        companion object {
            /**
             * Exact lowercase match, so unknown or differently cased values give null.
             */
            fun fromApiValue(apiValue: String) = values().find { it.apiValue == apiValue }
        }
    }

}
