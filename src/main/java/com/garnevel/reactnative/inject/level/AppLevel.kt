/*
 * Declares a JSR-330 scope annotation, kept at runtime, for scoping injected bindings.
 */
package com.garnevel.reactnative.inject.level

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppLevel
