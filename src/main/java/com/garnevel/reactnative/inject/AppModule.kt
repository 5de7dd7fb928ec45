/*
 * App-wide bindings that need the Application or come from libraries: the countdown timers kept
 * in PreferenceProvider, Firebase Analytics, image loading, permissions, and the set of created
 * activities.
 */
package com.garnevel.reactnative.inject

import android.app.Application
import android.content.Context
import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.PreferenceProvider
import com.garnevel.reactnative.util.eventemitter.BroadcastEventEmitter
import com.garnevel.reactnative.util.eventemitter.EventEmitter
import com.garnevel.reactnative.wizardbridge.WizardNetworkProviderImpl
import com.garnevel.reactnative.wizardbridge.reg.FirebaseRegistrationWizardAnalyticsTracker
import com.garnevel.reactnative.wizardbridge.reg.RegistrationWizardAnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.countdowntimer.CountdownTimerRepository
import ru.quarevio.countdowntimer.CountdownTimerRepositoryImpl
import ru.quarevio.countdowntimer.datasource.storage.CountdownTimerStorageImpl
import ru.quarevio.permissionchecker.PermissionChecker
import rx.android.schedulers.AndroidSchedulers

@Module(includes = [AppModule.Declarations::class])
class AppModule(private val application: Application) {

    /**
     * The Application serves as the Context from which PreferenceProvider, GeoSpyStarter and
     * BroadcastEventEmitter are built.
     */
    @Provides
    @AppLevel
    fun provideApplicationContext(): Context = application

    /**
     * PreferenceProvider is the timers' data source.
     */
    @Provides
    @AppLevel
    fun provideCountdownTimerRepository(preferenceProvider: PreferenceProvider): CountdownTimerRepository =
        CountdownTimerRepositoryImpl(CountdownTimerStorageImpl(preferenceProvider), AndroidSchedulers.mainThread())

    /**
     * FirebaseAnalytics.getInstance returns the library's process-wide instance, so every caller
     * gets the same analytics object.
     */
    @Provides
    @AppLevel
    fun provideFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    @Provides
    @AppLevel
    fun provideLaunchedActivities(): MutableSet<String> = HashSet()

    /**
     * This calls provideFirebaseAnalytics() directly instead of taking it as a parameter, so the
     * tracker receives getInstance's result and not the component's cached binding; for
     * FirebaseAnalytics both are the same library instance.
     */
    @Provides
    @AppLevel
    fun provideRegistrationWizardAnalyticsTracker(): RegistrationWizardAnalyticsTracker =
        FirebaseRegistrationWizardAnalyticsTracker(provideFirebaseAnalytics())

    /**
     * One Picasso with default settings serves the whole app; the wizard dependency factory
     * receives it.
     */
    @Provides
    @AppLevel
    fun providePicasso(): Picasso = Picasso.Builder(application).build()

    @Provides
    @AppLevel
    fun providePermissionChecker(): PermissionChecker = PermissionChecker(application)

    @Module
    interface Declarations {

        // Every EventEmitter request receives the single @AppLevel BroadcastEventEmitter, so
        // wizard state listeners and other emitters all send through one object.
        @Binds
        fun bindEventEmitter(eventEmitter: BroadcastEventEmitter): EventEmitter

        // WizardNetworkProviderImpl carries no scope, so each WizardNetworkProvider request gets a
        // new one.
        @Binds
        fun bindWizardNetworkProvider(networkProvider: WizardNetworkProviderImpl): WizardNetworkProvider
    }
}
