package com.ixrevan.sns.liveness3d.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ZoOm licence and face-map encryption key a liveness check runs with.
 */
@Parcelize
data class SNSLivenessConfig(
    val license: String?,
    val facemapPublicKey: String?
) : Parcelable
