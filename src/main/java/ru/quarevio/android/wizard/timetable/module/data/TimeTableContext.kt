/*
 * Carries the time table setup between components as a Parcelable: question and answer ids, day
 * label, interval bounds and step, preselected answers and an optional time zone text.
 */
package ru.quarevio.android.wizard.timetable.module.data

import android.os.Parcel
import android.os.Parcelable

class TimeTableContext(
    val questionId: String,
    val answerId: String,
    val dayOfWeekLabel: String,
    val startInterval: Int,
    val endInterval: Int,
    val step: Int,
    val preSelectedAnswers: List<Int>,
    val timeZoneText: String? = null
    ) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The list arrives as a count
     * followed by that many ints, so [3, 5] is read as 2, 3, 5. The first three strings must be
     * non-null, while the time zone text may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { size -> (0 until size).map { parcel.readInt() } },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionId)
        dest.writeString(answerId)
        dest.writeString(dayOfWeekLabel)
        dest.writeInt(startInterval)
        dest.writeInt(endInterval)
        dest.writeInt(step)
        dest.writeInt(preSelectedAnswers.size)
        preSelectedAnswers.forEach(dest::writeInt)
        dest.writeString(timeZoneText)
    }

    companion object CREATOR : Parcelable.Creator<TimeTableContext> {

        override fun createFromParcel(parcel: Parcel): TimeTableContext {
            return TimeTableContext(parcel)
        }

        override fun newArray(size: Int): Array<TimeTableContext?> {
            return arrayOfNulls(size)
        }
    }
}
