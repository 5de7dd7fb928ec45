/*
 * Holds the wizard component that configurators install or clear; init does nothing.
 */
package ru.quarevio.android.wizard

import ru.quarevio.android.wizard.inject.WizardComponent
import kotlin.jvm.JvmStatic

object WizardInitializer {
    @JvmStatic
    fun init() = Unit

    internal var wizardComponent: WizardComponent? = null
}
