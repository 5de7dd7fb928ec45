/*
 * Exposes a WizardFragmentComponent to code that reaches its host.
 */
package ru.quarevio.android.wizard.core.inject

interface WizardFragmentComponentProvider {
    val component: WizardFragmentComponent
}
