package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.data.model.IdentitySide

/**
 * The server's record of an uploaded identity document image: its type, country and the side it took.
 */
data class RemoteIdDoc(
    val idDocType: String?,
    val country: String?,
    val idDocSubType: IdentitySide?
)
