/*
 * Holds a set of key/value params and parcels them as a count followed by each Param's enum name
 * and value. Creator rebuilds them in a LinkedHashSet, so the read order matches the write order.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable

data class Extra(private val _params: MutableSet<Param> = mutableSetOf()): Parcelable {
    companion object {
        @JvmField val CREATOR = Creator()
    }

    data class Param(val key: Type, val value: String): Parcelable {
        companion object {
            @JvmField val CREATOR = Creator()
        }

        enum class Type(val apiVal: String) {
            ICON("icon"),
            LATITUDE("coords.lat"),
            LONGITUDE("coords.lon"),
            TIME_SLOTS("slots"),
            UNKNOWN("");

            companion object {
                /**
                 * Any api string that matches no listed value maps to UNKNOWN rather than null.
                 */
                fun getByApiVal(apiVal: String) = values().firstOrNull { it.apiVal == apiVal } ?: UNKNOWN
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key.name)
            parcel.writeString(value)
        }

        class Creator: Parcelable.Creator<Param> {
            override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Param = Param(
                Type.valueOf(parcel.readString()),
                parcel.readString()
            )
        }
    }

    /**
     * Exposes the backing set as read-only by type; no copy is made.
     */
    val params get() = _params as Set<Param>

    /**
     * Returns the value of the first param with that key in iteration order, or null if there is
     * none.
     */
    operator fun get(type: Param.Type) = _params.firstOrNull { param -> param.key == type}?.value

    /**
     * Params are distinct by key and value together, so the same key with two values keeps both;
     * add returns false only for an exact duplicate.
     */
    fun put(key: Param.Type, value: String) = _params.add(Param(key, value))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_params.size)
        _params.forEach { param ->
            param.writeToParcel(parcel, 0)
        }
    }

    class Creator: Parcelable.Creator<Extra> {
        override fun newArray(size: Int): Array<Extra?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Extra {
            val paramsNumber = parcel.readInt()
            val _params = LinkedHashSet<Param>(paramsNumber)
            repeat(paramsNumber) {
                _params.add(Param.CREATOR.createFromParcel(parcel))
            }
            return Extra(_params)
        }
    }
}
