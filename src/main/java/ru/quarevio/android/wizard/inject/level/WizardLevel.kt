/*
 * Scope annotation tying cached bindings to one WizardComponent instance.
 */
package ru.quarevio.android.wizard.inject.level

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WizardLevel
