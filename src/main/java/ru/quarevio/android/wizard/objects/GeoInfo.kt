/*
 * Describes a named place of a given kind, with an optional color and city. It is parcelled as
 * five strings in a fixed order, and Creator reads them back in that order, restoring the type by
 * enum name.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GeoInfo @JvmOverloads constructor(
        val id: String,
        val name: String,
        val type: Type,
        var color: String? = null,
        var geoCity: String? = null
) : Parcelable, Serializable {
    enum class Type(val value: Int, val code: String) {
        CITY(0, "city"),
        RAION(1, "raion"),
        TOWN(2, "town"),
        METRO(3,"metro");

        companion object {
            @JvmStatic
            fun fromValue(value: Int): Type? = values().firstOrNull { it.value == value }

            @JvmStatic
            fun fromApiName(apiName: String): Type = values().firstOrNull { it.code == apiName }
                ?: RAION
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The type is written by constant name, not by value or code, so renaming a constant breaks
     * reading parcels written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(name)
        writeString(type.name)
        writeString(color)
        writeString(geoCity)
    }

    class Creator : Parcelable.Creator<GeoInfo> {
        override fun createFromParcel(parcel: Parcel) = GeoInfo(
                parcel.readString(),
                parcel.readString(),
                Type.valueOf(parcel.readString()),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<GeoInfo>(size)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
