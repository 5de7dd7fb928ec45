/*
 * Keeps an ordered list of Setting entries, adding only keys that Setting.Type.fromKey recognizes.
 * It flattens the list into a Parcel as a count followed by each setting, and Creator reads the
 * count and then that many settings back.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class Customization(
    val settings: MutableList<Setting> = mutableListOf()
): Parcelable {
    fun addSetting(key: String, value: String) {
        // Unknown keys give null here and are dropped without notice.
        Setting.Type.fromKey(key)?.let { type ->
            val newSetting = Setting(type, value)
            if (newSetting.type == Setting.Type.LABEL_WARNING) {
                // insert warnings first
                var index = 0
                // Skips the leading run of warnings so a new warning goes after earlier ones,
                // which keeps warnings grouped at the front in insertion order; e.g. with [W1, W2,
                // X], W3 lands at index 2.
                while (index < settings.size && settings[index].type == Setting.Type.LABEL_WARNING) index++
                settings.add(index, newSetting)
            }
            else settings.add(newSetting)
        }
    }

    fun getFirstSettingOfType(type: Setting.Type) = settings.firstOrNull { setting -> setting.type == type }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(settings.size)
        settings.forEach { setting ->
            setting.writeToParcel(parcel, 0)
        }
    }

    class Creator: Parcelable.Creator<Customization> {
        override fun newArray(size: Int): Array<Customization?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Customization {
            val settingsNumber = parcel.readInt()
            val settings = ArrayList<Setting>(settingsNumber)
            repeat(settingsNumber) {
                settings.add(parcelableCreator<Setting>().createFromParcel(parcel))
            }
            return Customization(settings)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
