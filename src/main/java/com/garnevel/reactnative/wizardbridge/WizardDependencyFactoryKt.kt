/*
 * Bundle keys that WizardDependencyFactory uses to save and restore its identifying fields.
 */
package com.garnevel.reactnative.wizardbridge

internal const val EX_WIZARD_ID = "wizardId"
internal const val EX_DOMAIN = "domain"
internal const val EX_ADDITIONAL_DATA = "additionalData"
