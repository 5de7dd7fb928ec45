/*
 * Tracks a four-stage loading status and parcels it by constant name, so reading it back rebuilds
 * the constant through valueOf.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

enum class LoadingState : Parcelable {

    PREPARE,
    LOADING,
    DONE,
    FAILED;

    companion object CREATOR : Parcelable.Creator<LoadingState> {
        override fun createFromParcel(parcel: Parcel): LoadingState {
            // A name that matches no constant falls back to PREPARE rather than letting
            // IllegalArgumentException escape.
            return try {
                LoadingState.valueOf(parcel.readString())
            } catch (e: IllegalArgumentException) {
                PREPARE
            }

        }

        override fun newArray(size: Int): Array<LoadingState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
