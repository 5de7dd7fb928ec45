/*
 * Navigation contract through which the presenter closes the wizard, passing false on cancel and
 * true after a finished submit.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.viper.base.ViperRouter

interface WizardRouter : ViperRouter {

    fun closeWizard(success: Boolean)

}
