/*
 * Who a JWT was issued to.
 */
package ru.quarevio.shared.network.credential

enum class JwtCredentialType {
    CLIENT,
}
