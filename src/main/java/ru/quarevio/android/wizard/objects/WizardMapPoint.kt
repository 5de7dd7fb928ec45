/*
 * Holds a latitude/longitude pair parcelled as two bare doubles, so a box can embed two points
 * back to back.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

data class WizardMapPoint(val latitude: Double, val longitude: Double) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<WizardMapPoint> {

        /**
         * Arguments are evaluated left to right, so the first double read becomes latitude,
         * matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): WizardMapPoint =
                WizardMapPoint(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<WizardMapPoint?> = arrayOfNulls(size)
    }
}
