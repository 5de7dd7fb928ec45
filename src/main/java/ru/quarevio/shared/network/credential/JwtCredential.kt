/*
 * A JWT held for the user; token is sent as is in the Authorization header.
 */
package ru.quarevio.shared.network.credential

data class JwtCredential(
    val token: String,
    val type: JwtCredentialType,
)
