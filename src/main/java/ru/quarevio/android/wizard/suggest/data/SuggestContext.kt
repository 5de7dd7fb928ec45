/*
 * Carries the settings of one suggest screen inside an intent. Each field is written to a Parcel
 * in a fixed order and read back in the same order by CREATOR. Strings go in directly, the mode by
 * its enum name, booleans as 0 or 1, and the optional bounding box behind a 0 or 1 presence flag.
 * Adding or reordering a field means changing both sides the same way.
 */
package ru.quarevio.android.wizard.suggest.data

import android.os.Parcel
import android.os.Parcelable
import ru.quarevio.android.wizard.objects.WizardMapBoundingBox

data class SuggestContext(
    val questionId: String,
    val placeholder: String = "",
    val emptyStateErrorText: String? = null,
    val inputPrefix: String? = null,
    val inputPrefixPlaceholder: String? = null,
    val mode: SuggestMode,
    val wizardSessionId: String,
    val isMapSuggest: Boolean = false,
    val shouldShowTagsHint: Boolean = false,
    val boundingBox: WizardMapBoundingBox? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(questionId)
            writeString(placeholder)
            writeString(emptyStateErrorText)
            writeString(inputPrefix)
            writeString(inputPrefixPlaceholder)
            // On reading, SuggestMode.valueOf throws if the stored name no longer matches a
            // constant.
            writeString(mode.name)
            writeString(wizardSessionId)
            writeInt((if (isMapSuggest) { 1 } else { 0 }))
            writeInt((if (shouldShowTagsHint) { 1 } else { 0 }))
            // The flag tells the reader whether bounding box data follows. For example, a null box
            // writes only 0, and the reader then skips the box's creator.
            if (boundingBox == null) {
                writeInt(0)
            } else {
                writeInt(1)
                boundingBox.writeToParcel(parcel, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SuggestContext> {

        override fun createFromParcel(parcel: Parcel): SuggestContext {
            return SuggestContext(
                questionId = parcel.readString()!!,
                placeholder = parcel.readString()!!,
                emptyStateErrorText = parcel.readString(),
                inputPrefix = parcel.readString(),
                inputPrefixPlaceholder = parcel.readString(),
                mode = SuggestMode.valueOf(parcel.readString()!!),
                wizardSessionId = parcel.readString()!!,
                isMapSuggest = parcel.readInt() != 0,
                shouldShowTagsHint = parcel.readInt() != 0,
                boundingBox = if (parcel.readInt() != 0) {
                    WizardMapBoundingBox.CREATOR.createFromParcel(parcel)
                } else null,
            )
        }

        override fun newArray(size: Int): Array<SuggestContext?> = arrayOfNulls(size)
    }
}
