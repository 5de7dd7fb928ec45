/*
 * Carries the optional validation message from a successful pre-submit.
 */
package ru.quarevio.android.wizard.objects

class PreSubmitResult(val validationMessage: String?)
