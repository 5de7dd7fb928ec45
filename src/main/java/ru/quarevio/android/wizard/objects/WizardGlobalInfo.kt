/*
 * A parcelable wrapper that carries only a session id, written as one string and read back as that
 * same single string.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

data class WizardGlobalInfo(
    val sessionId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WizardGlobalInfo> {
        override fun createFromParcel(parcel: Parcel): WizardGlobalInfo {
            return WizardGlobalInfo(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WizardGlobalInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
    }

}
