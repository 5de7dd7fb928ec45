/*
 * The app's Dagger component: fills MainApplication and the wizard bridge's dependency factory,
 * and hands out the app-wide helpers that JavaScript calls reach through MainApplication.
 */
package com.garnevel.reactnative.inject

import com.dieam.reactnativepushnotification.helpers.RNPushNotificationDisplayedCallback
import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.Logg
import com.garnevel.reactnative.util.UserHelper
import com.garnevel.reactnative.util.foreground.ForegroundStateProvider
import com.garnevel.reactnative.util.location.GeoSpyStarter
import com.garnevel.reactnative.util.network.NetworkConfigurator
import com.garnevel.reactnative.util.network.ProlongationResultListener
import com.garnevel.reactnative.wizardbridge.WizardDependencyFactory
import com.garnevel.reactnative.wizardbridge.reg.RegistrationWizardStateListener
import com.garnevel.reactnative.wizardbridge.util.DefaultWizardStateListener
import dagger.Component
import okhttp3.OkHttpClient

@AppLevel
@Component(modules = [AppModule::class, NetworkModule::class, PushAnalyticsModule::class])
interface AppComponent {

    /**
     * In the implementation shown, this sets only MainApplication's foreground state provider.
     */
    fun inject(application: MainApplication)

    /**
     * Fills the factory's injected members with the shared helpers and with a wizard network
     * provider that is built anew on each call.
     */
    fun inject(factory: WizardDependencyFactory)

    val userHelper: UserHelper

    val prolongationResultListener: ProlongationResultListener

    val geoSpyStarter: GeoSpyStarter

    val foregroundStateProvider: ForegroundStateProvider

    /**
     * Each read returns a new listener over the one shared event emitter, where userHelper,
     * geoSpyStarter and the other getters return one instance for the whole component.
     */
    val defaultWizardStateListener: DefaultWizardStateListener

    val registrationWizardStateListener: RegistrationWizardStateListener

    fun getLogg(): Logg

    fun getNetworkConfigurator(): NetworkConfigurator

    /**
     * This is the same client that AsyncHelper and the push-displayed tracker send through.
     */
    fun getOkHttpClient(): OkHttpClient

    /**
     * Each read builds a new callback around a new PushSenderPushDisplayedTracker; both share the
     * component's single OkHttpClient and logger.
     */
    val rnPushNotificationDisplayedCallback: RNPushNotificationDisplayedCallback
}
