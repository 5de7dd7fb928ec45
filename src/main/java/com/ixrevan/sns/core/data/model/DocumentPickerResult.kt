package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * The photo picked for a document, as a file of the app.
 */
@Parcelize
data class DocumentPickerResult(val document: File) : Parcelable
