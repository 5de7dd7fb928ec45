/*
 * A parcelable set of answers for one field. writeToParcel writes fieldId, an answer count, each
 * answer inline and then the local-only flag as 1 or 0, and createFromParcel reads them back in
 * exactly that order.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UserResponse(
    val fieldId: String,
    val answers: List<SelectedAnswer>,
    val isLocalOnly: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserResponse> {
        override fun createFromParcel(parcel: Parcel): UserResponse {
            return UserResponse(
                parcel.readString()!!,
                parcel.let { p ->
                    val size = p.readInt()
                    // The count read just before this line sizes the list and sets the number of
                    // reads. For example, a count of 2 reads two SelectedAnswer records before the
                    // flag int, so a wrong count misaligns every field after it.
                    ArrayList<SelectedAnswer>(size)
                        .also { repeat(size) { _ -> it.add(parcelableCreator<SelectedAnswer>().createFromParcel(parcel)) } }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldId)
        dest.writeInt(answers.size)
        answers.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt(if (isLocalOnly) 1 else 0)
    }
}
