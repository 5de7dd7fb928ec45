/*
 * Qualifier that marks the back-arrow Boolean so that other Boolean bindings cannot collide with
 * it.
 */
package ru.quarevio.android.wizard.inject.qualifier

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ShouldSetBackArrowVisibility
