/*
 * Qualifier that keeps the nullable screen-title String binding apart from other Strings.
 */
package ru.quarevio.android.wizard.inject.qualifier

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ScreenTitle
