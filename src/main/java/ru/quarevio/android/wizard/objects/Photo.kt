/*
 * Holds an image for the wizard: a source Uri, an optional id, a mutable loading state and an
 * optional local path string. Parcelling writes and reads the fields in the same order: id, uri,
 * loadingState, then localUri.
 */
package ru.quarevio.android.wizard.objects

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Photo @JvmOverloads constructor(
        val id: String? = null,
        val uri: Uri,
        var loadingState: LoadingState = LoadingState.PREPARE,
        var localUri: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one side must
     * be mirrored in the other.
     */
    constructor(
            parcel: Parcel
    ) : this(
            parcel.readString(),
            parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!,
            parcel.readParcelable<LoadingState>(LoadingState::class.java.classLoader)!!,
            parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        return if (other is Photo) {
            if (other.uri != uri) {
                if (other.localUri == null || other.localUri != uri.toString()) {
                    if ((localUri == null) || (other.uri.toString() != localUri)) {
                        return (other.localUri != null) && (other.localUri == localUri)
                    }
                }
            }
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(uri, flags)
        dest.writeParcelable(loadingState, flags)
        dest.writeString(localUri)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Photo> {

        override fun createFromParcel(parcel: Parcel) = Photo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
    }
}
