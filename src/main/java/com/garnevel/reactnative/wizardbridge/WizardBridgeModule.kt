/*
 * Exposes a React Native method that opens a standalone wizard on the current activity. Each call
 * swaps in a fresh registration of one shared local-broadcast receiver for "event_action_type" and
 * stores the city id in UserHelper. It then builds a WizardDependencyFactory from the call's
 * arguments and installs it before showing the wizard. invalidate unregisters that receiver when
 * the module is torn down.
 */
package com.garnevel.reactnative.wizardbridge

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.garnevel.reactnative.util.UserHelper
import com.garnevel.reactnative.util.eventemitter.EventBroadcastReceiver
import com.garnevel.reactnative.util.runInMainThread
import ru.quarevio.android.wizard.StandaloneWizardConfigurator

class WizardBridgeModule(
    context: ReactApplicationContext,
    private val userHelper: UserHelper
) : ReactContextBaseJavaModule(context) {

    /**
     * One receiver instance per module, so unregistering before registering leaves at most one
     * registration of it.
     */
    private val eventBroadcastReceiver = EventBroadcastReceiver(context)

    @ReactMethod
    fun showWizard(
        wizardId: String,
        domain: String,
        cityId: String?,
        additionalData: ReadableMap?
    ) {
        runInMainThread(reactApplicationContext) {
            // Registered once at a time; the receiver unregisters itself when a wizard ends.
            LocalBroadcastManager.getInstance(reactApplicationContext).unregisterReceiver(eventBroadcastReceiver)
            LocalBroadcastManager.getInstance(reactApplicationContext)
                .registerReceiver(eventBroadcastReceiver, IntentFilter("event_action_type"))
            // A null cityId is stored as an empty string, and the factory reads this value back
            // when building parameters.
            userHelper.localCityId = cityId ?: ""
            // Throws if no activity is attached when this runs.
            val currentActivity = reactApplicationContext.currentActivity!!
            StandaloneWizardConfigurator.setWizardDependencyFactory(
                WizardDependencyFactory().apply {
                    this.wizardId = wizardId
                    this.domain = domain
                    this.additionalData = additionalData?.toHashMap()
                    // Must follow the wizardId and domain assignments, because the extension is
                    // chosen from them.
                    setDependenciesExtension()
                }
            )
            StandaloneWizardConfigurator.show(currentActivity)
        }
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun invalidate() {
        LocalBroadcastManager.getInstance(reactApplicationContext).unregisterReceiver(eventBroadcastReceiver)
        super.invalidate()
    }

}
