/*
 * Parcelable selected answer with nullable id, mutable nullable text and a default Extra.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelectedAnswer(
        val id: String? = null,
        var text: String? = null,
        val extra: Extra = Extra(),
) : Parcelable
