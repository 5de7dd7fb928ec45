/*
 * Wraps two map points as a Parcelable box, written to a parcel as the lower corner's two doubles
 * followed by the upper corner's.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

data class WizardMapBoundingBox(val lowerCorner: WizardMapPoint, val upperCorner: WizardMapPoint) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        lowerCorner.writeToParcel(parcel, 0)
        upperCorner.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<WizardMapBoundingBox> {

        /**
         * Points are read in the order writeToParcel wrote them, so the first point read becomes
         * lowerCorner.
         */
        override fun createFromParcel(parcel: Parcel): WizardMapBoundingBox =
                WizardMapBoundingBox(WizardMapPoint.createFromParcel(parcel),
                        WizardMapPoint.createFromParcel(parcel))

        override fun newArray(size: Int): Array<WizardMapBoundingBox?> = arrayOfNulls(size)
    }
}
