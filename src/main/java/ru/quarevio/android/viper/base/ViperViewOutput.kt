package ru.quarevio.android.viper.base

import android.os.Bundle

/**
 * These are callbacks from the view. BaseViperPresenter leaves the create hooks empty and sends
 * back presses to the router.
 */
interface ViperViewOutput {

    // todo we need view first lifecycle event
    fun onCreate(savedInstanceState: Bundle?)

    fun onViewCreated()

    fun onViewCreatedFirstTime()

    //todo we need view last lifecycle event?
    fun onBackPressed()

    // todo delete this two unclear methods
    fun onUpdate()

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedInstanceState: Bundle)

    fun onStart()

    fun onStop()

}
