package com.ixrevan.sns.core.data.model

/**
 * An error a screen hands back to its view model: [Network] may be retried.
 */
sealed class Error {
    object Network : Error()

    data class Unknown(val exception: Exception) : Error()
}
