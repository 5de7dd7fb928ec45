/*
 * Holds one answer option and writes it to a Parcel field by field, with the customization's
 * settings last; Creator reads the same fields back in the same order, so both sides must change
 * together.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

data class Answer(
    val id: String,
    val label: String,
    var isFreeEntry: Boolean = false,
    val customization: Customization = Customization()
): Parcelable {
    companion object {
        @JvmField val CREATOR = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        // Written as 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (isFreeEntry) 1 else 0)
        customization.writeToParcel(parcel, 0)
    }

    class Creator: Parcelable.Creator<Answer> {
        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Answer = Answer(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            Customization.CREATOR.createFromParcel(parcel)
        )
    }
}
