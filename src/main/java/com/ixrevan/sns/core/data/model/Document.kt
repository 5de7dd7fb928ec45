package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A document the applicant provides, named by its doc set [type] (e.g. IDENTITY, SELFIE).
 */
@Parcelize
data class Document(val type: String) : Parcelable
