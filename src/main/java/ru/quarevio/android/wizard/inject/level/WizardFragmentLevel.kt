/*
 * Declares WizardFragmentLevel, a runtime-retained javax.inject scope annotation for Dagger
 * bindings.
 */
package ru.quarevio.android.wizard.inject.level

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WizardFragmentLevel
