/*
 * A factory whose data the standalone configurator saves to and restores from a Bundle.
 */
package ru.quarevio.android.wizard

import android.os.Bundle

interface StandaloneWizardDependencyFactory : WizardDependencyFactory {
    fun saveData(data: Bundle)

    fun restoreData(data: Bundle)
}
