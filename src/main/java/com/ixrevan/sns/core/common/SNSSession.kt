package com.ixrevan.sns.core.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One applicant's session with the SDK: the server's base [url] (ending with "/"), the applicant's [accessToken]
 * and the verification flow it runs.
 */
@Parcelize
data class SNSSession(
    val url: String,
    val accessToken: String,
    val flowName: String
) : Parcelable
