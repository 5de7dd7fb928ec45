/*
 * Wraps two nullable strings, bearer and jwt, as an Action that can be written to an Android
 * Parcel and rebuilt from one through CREATOR.
 */
package com.garnevel.reactnative.wizardbridge.reg

import android.os.Parcel
import android.os.Parcelable

import ru.quarevio.android.wizard.objects.Action

class WizardTokenAction(val bearer: String?, val jwt: String?) : Action {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes bearer before jwt, and createFromParcel reads them back in that same order, so
     * changing the order on only one side would swap the two values; null values survive the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bearer)
        parcel.writeString(jwt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WizardTokenAction> {
            override fun createFromParcel(parcel: Parcel): WizardTokenAction {
                return WizardTokenAction(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<WizardTokenAction>(size)
        }
    }
}
