/*
 * Module-internal qualifier that keeps QueryHash-tagged bindings apart from others of the same
 * type.
 */
package ru.quarevio.android.wizard.inject.qualifier

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class QueryHash
