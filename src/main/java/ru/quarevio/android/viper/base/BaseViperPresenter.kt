/*
 * Base screen presenter that keeps its view and router, has empty lifecycle hooks, and sends back
 * presses to the router.
 */
package ru.quarevio.android.viper.base

import android.os.Bundle

abstract class BaseViperPresenter<View : ViperViewInput, out Router : ViperRouter>(
    protected val view: View,
    protected val router: Router
) : ViperViewOutput {

    override fun onCreate(savedInstanceState: Bundle?) { }

    override fun onViewCreated() { }

    override fun onViewCreatedFirstTime() { }

    /**
     * The remaining ViperViewOutput callbacks are not overridden here, so subclasses must
     * implement them.
     */
    override fun onBackPressed() {
        router.proceedBackPressed()
    }

}
