/*
 * The platform a request comes from, sent to the back end in the identity headers.
 */
package ru.quarevio.shared.core

enum class AppPlatform {
    ANDROID,
}
