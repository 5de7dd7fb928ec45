/*
 * Runs a block on a view only while its isAdded() reports true.
 */
@file:JvmName("ExtensionsKt")

package ru.quarevio.android.util

import ru.quarevio.android.viper.base.ViperViewInput

inline fun <T : ViperViewInput> T.runIfAdded(action: T.() -> Unit) {
    (this.takeIf { isAdded() })?.also(action)
}
