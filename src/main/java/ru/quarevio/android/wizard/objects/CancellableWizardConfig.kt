/*
 * Holds whether the wizard may be cancelled, plus an optional alert message.
 */
package ru.quarevio.android.wizard.objects

class CancellableWizardConfig(
    val isCancellable: Boolean,
    val alertMessage: String?
)
