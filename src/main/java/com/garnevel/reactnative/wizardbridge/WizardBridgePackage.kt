/*
 * Registers the wizard bridge with React Native by supplying one WizardBridgeModule that shares
 * the package's UserHelper, and no view managers.
 */
package com.garnevel.reactnative.wizardbridge

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.garnevel.reactnative.util.UserHelper

class WizardBridgePackage(
    private val userHelper: UserHelper
) : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // Every module built here gets the same UserHelper instance.
        return mutableListOf(WizardBridgeModule(reactContext, userHelper))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // No views are provided, only the native module.
        return mutableListOf()
    }

}
