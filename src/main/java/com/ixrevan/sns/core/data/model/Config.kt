package com.ixrevan.sns.core.data.model

/**
 * A verification flow's settings from the server: the liveness licence and face-map key, and whether the document
 * reader is off.
 */
data class Config(
    val faceLivenessLic: String,
    val facemapPublicKey: String,
    val docReaderDisabled: Boolean
)
