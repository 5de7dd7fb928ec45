/*
 * Declares no members; the module binds the instance that the view supplies.
 */
package ru.quarevio.android.wizard.views.sms.presentation

internal interface WizardSmsRouter
