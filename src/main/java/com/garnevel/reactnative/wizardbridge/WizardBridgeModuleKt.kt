/*
 * Holds the name that getName reports for the wizard bridge module.
 */
package com.garnevel.reactnative.wizardbridge

internal const val MODULE_NAME = "WizardBridge"
