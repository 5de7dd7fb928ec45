/*
 * Hosts the wizard fragment and turns a wizard close into an activity result. Configurator state
 * is saved with the activity and restored from the saved bundle before the base creation runs. A
 * boolean saved across recreation makes sure the fragment is added only on the first creation.
 */
package ru.quarevio.android.wizard.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.quarevio.android.viper.base.BaseViperActivity
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.StandaloneWizardConfigurator
import ru.quarevio.android.wizard.core.presentation.WizardRouter
import ru.quarevio.android.wizard.core.presentation.view.WizardFragment

/**
 * Bundle key for the loaded flag, so the flag survives recreation.
 */
private const val KEY_LOADED = "key_loaded"

/**
 * Host activity for the wizard fragment
 */
class WizardActivity : BaseViperActivity(), WizardRouter {

    companion object {
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, WizardActivity::class.java)
        }
    }

    private var loaded = false

    override fun getFragmentContainerId(): Int = R.id.root_container

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, because Android recreates saved fragments there and they
        // may need this state.
        if (savedInstanceState != null) {
            StandaloneWizardConfigurator.restoreState(this, savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard)
        // A fresh start gives false; after recreation the saved true stops a second fragment from
        // being added over the restored one.
        loaded = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(KEY_LOADED)
        } else {
            false
        }
        if (!loaded) {
            loaded = true
            goToWizard()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LOADED, loaded)
        StandaloneWizardConfigurator.saveState(outState)
    }

    /**
     * Maps success to RESULT_OK and anything else to RESULT_CANCELED before finishing.
     */
    override fun closeWizard(success: Boolean) {
        setResult(if (success) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    /**
     * Navigation part
     */
    private fun goToWizard() {
        setFragment(WizardFragment.newInstance())
    }
}
