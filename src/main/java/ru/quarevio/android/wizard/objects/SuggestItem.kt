/*
 * A parcelable suggestion entry whose identity is its value string alone. writeToParcel writes
 * value, title, subtitle, uri, the inline Extra and the selected flag, and createFromParcel must
 * read them back in that same order.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

data class SuggestItem(
    val value: String,
    val title: String,
    val subtitle: String? = null,
    val uri: String? = null,
    val extra: Extra = Extra(),
    var isSelected: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SuggestItem> {
        override fun createFromParcel(parcel: Parcel): SuggestItem {
            return SuggestItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                Extra.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SuggestItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Equality uses only value, so two items with the same value but different titles or selection
     * states compare equal and collapse into one in sets.
     */
    override fun equals(other: Any?): Boolean = value == (other as? SuggestItem)?.value

    override fun hashCode() = value.hashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(uri)
        extra.writeToParcel(parcel, 0)
        // The selection flag is stored as an int, 1 or 0, because the reader turns any nonzero int
        // into true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

}
