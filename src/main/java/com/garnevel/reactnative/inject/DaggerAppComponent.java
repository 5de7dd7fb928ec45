/*
 * Builds the app's object graph from AppModule and NetworkModule instances that the Builder
 * collects and checks. The constructor stores the modules and then initialize() wires one Provider
 * per binding; nothing is instantiated until some accessor or injection calls get().
 * SwitchingProvider keeps a reference to the component and reads the module fields and the other
 * provider fields only at get() time, so a first request builds a whole chain on demand: for
 * example, getUserHelper() first builds the AsyncStorage and then the UserHelper. Once built, an
 * object cached by DoubleCheck is returned to every later caller, whether it is reached through an
 * accessor, an injector or another binding.
 */
package com.garnevel.reactnative.inject;

import android.content.Context;

import com.dieam.reactnativepushnotification.helpers.RNPushNotificationDisplayedCallback;
import com.garnevel.reactnative.MainApplication;
import com.garnevel.reactnative.analytics.pushdelivered.PushSenderPushDisplayedTracker;
import com.garnevel.reactnative.analytics.pushdelivered.PushSenderPushDisplayedTracker_Factory;
import com.garnevel.reactnative.analytics.pushdelivered.RNPushNotificationDisplayedCallbackImplementation;
import com.garnevel.reactnative.analytics.pushdelivered.RNPushNotificationDisplayedCallbackImplementation_Factory;
import com.garnevel.reactnative.util.Logg;
import com.garnevel.reactnative.util.PreferenceProvider;
import com.garnevel.reactnative.util.UserHelper;
import com.garnevel.reactnative.util.asyncstorage.AsyncStorage;
import com.garnevel.reactnative.util.eventemitter.BroadcastEventEmitter;
import com.garnevel.reactnative.util.eventemitter.EventEmitter;
import com.garnevel.reactnative.util.foreground.ForegroundStateProvider;
import com.garnevel.reactnative.util.location.GeoSpyStarter;
import com.garnevel.reactnative.util.network.NetworkConfigurator;
import com.garnevel.reactnative.util.network.NetworkConfigurator_Factory;
import com.garnevel.reactnative.util.network.NetworkHelper;
import com.garnevel.reactnative.util.network.ProlongationResultListener;
import com.garnevel.reactnative.util.network.serverconfig.ServerConfigProvider;
import com.garnevel.reactnative.wizardbridge.WizardDependencyFactory;
import com.garnevel.reactnative.wizardbridge.WizardDependencyFactory_MembersInjector;
import com.garnevel.reactnative.wizardbridge.WizardNetworkProviderImpl;
import com.garnevel.reactnative.wizardbridge.WizardNetworkProviderImpl_Factory;
import com.garnevel.reactnative.wizardbridge.reg.RegistrationWizardAnalyticsTracker;
import com.garnevel.reactnative.wizardbridge.reg.RegistrationWizardStateListener;
import com.garnevel.reactnative.wizardbridge.util.DefaultWizardStateListener;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import okhttp3.OkHttpClient;

import ru.quarevio.android.network.AsyncHelper;
import ru.quarevio.countdowntimer.CountdownTimerRepository;
import ru.quarevio.permissionchecker.PermissionChecker;

/**
 * Component built from AppModule and NetworkModule. Every @AppLevel binding is wrapped in
 * DoubleCheck, so it is built once for the life of the component; the wizard network provider and
 * the wizard state listeners are unscoped and built anew on each request. Bindings without a
 * checked-in factory are built by SwitchingProvider, one case per binding.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final NetworkModule networkModule;

  /**
   * Each SwitchingProvider receives this reference so it can reach the modules and the sibling
   * providers lazily.
   */
  private final DaggerAppComponent appComponent = this;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<PreferenceProvider> preferenceProvider;

  private Provider<CountdownTimerRepository> provideCountdownTimerRepositoryProvider;


  /**
   * The binding type is the Java view of AppModule's MutableSet<String>, so the same HashSet
   * object reaches ForegroundStateProvider.
   */
  private Provider<Set<String>> provideLaunchedActivitiesProvider;

  private Provider<RegistrationWizardAnalyticsTracker> provideRegistrationWizardAnalyticsTrackerProvider;

  private Provider<ForegroundStateProvider> foregroundStateProvider;

  private Provider<AsyncStorage> provideAsyncStorageProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<NetworkConfigurator> networkConfiguratorProvider;

  private Provider<UserHelper> userHelperProvider;

  private Provider<Logg> loggProvider;

  private Provider<NetworkHelper> networkHelperProvider;

  private Provider<AsyncHelper> asyncHelperProvider;

  private Provider<WizardNetworkProviderImpl> wizardNetworkProviderImplProvider;

  private Provider<GeoSpyStarter> geoSpyStarterProvider;

  private Provider<ProlongationResultListener> prolongationResultListenerProvider;

  private Provider<BroadcastEventEmitter> broadcastEventEmitterProvider;

  private Provider<EventEmitter> bindEventEmitterProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<PermissionChecker> providePermissionCheckerProvider;

  private Provider<ServerConfigProvider> provideServerConfigProvider;

  private Provider<PushSenderPushDisplayedTracker> pushSenderPushDisplayedTrackerProvider;

  private Provider<RNPushNotificationDisplayedCallbackImplementation> rNPushNotificationDisplayedCallbackImplementationProvider;

  /**
   * The modules must be stored before initialize() runs, because SwitchingProvider cases read
   * appModule and networkModule when a binding is first requested.
   */
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
    initialize(appModuleParam, networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    this.provideApplicationContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(appComponent, 0));
    this.preferenceProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceProvider>(appComponent, 1));
    // The preferenceProvider field is assigned on the line above; the factory captures that
    // provider, not a PreferenceProvider.
    this.provideCountdownTimerRepositoryProvider = DoubleCheck.provider(AppModule_ProvideCountdownTimerRepositoryFactory.create(appModuleParam, preferenceProvider));
    this.provideLaunchedActivitiesProvider = DoubleCheck.provider(AppModule_ProvideLaunchedActivitiesFactory.create(appModuleParam));
    this.provideRegistrationWizardAnalyticsTrackerProvider = DoubleCheck.provider(AppModule_ProvideRegistrationWizardAnalyticsTrackerFactory.create(appModuleParam));
    this.foregroundStateProvider = DoubleCheck.provider(new SwitchingProvider<ForegroundStateProvider>(appComponent, 2));
    // This must precede the next line, which passes provideAsyncStorageProvider into
    // NetworkConfigurator_Factory.
    this.provideAsyncStorageProvider = DoubleCheck.provider(new SwitchingProvider<AsyncStorage>(appComponent, 3));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponent, 4));
    this.networkConfiguratorProvider = DoubleCheck.provider(NetworkConfigurator_Factory.create(provideAsyncStorageProvider));
    this.userHelperProvider = DoubleCheck.provider(new SwitchingProvider<UserHelper>(appComponent, 5));
    this.loggProvider = DoubleCheck.provider(new SwitchingProvider<Logg>(appComponent, 6));
    // NetworkHelper (case 7) needs both UserHelper and NetworkConfigurator; it finds them through
    // the fields above when first built.
    this.networkHelperProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHelper>(appComponent, 7));
    this.asyncHelperProvider = DoubleCheck.provider(new SwitchingProvider<AsyncHelper>(appComponent, 8));
    // Unscoped: every request gets a new provider over the shared AsyncHelper.
    this.wizardNetworkProviderImplProvider = (Provider) WizardNetworkProviderImpl_Factory.create(asyncHelperProvider);
    this.geoSpyStarterProvider = DoubleCheck.provider(new SwitchingProvider<GeoSpyStarter>(appComponent, 9));
    this.prolongationResultListenerProvider = DoubleCheck.provider(new SwitchingProvider<ProlongationResultListener>(appComponent, 10));
    this.broadcastEventEmitterProvider = DoubleCheck.provider(new SwitchingProvider<BroadcastEventEmitter>(appComponent, 11));
    // The EventEmitter binding is the BroadcastEventEmitter provider itself, cast, so both types
    // resolve to one cached object.
    this.bindEventEmitterProvider = (Provider) broadcastEventEmitterProvider;
    this.providePicassoProvider = DoubleCheck.provider(new SwitchingProvider<Picasso>(appComponent, 12));
    this.providePermissionCheckerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionChecker>(appComponent, 13));
    // PushAnalyticsModule's bindings are unscoped: a new tracker and callback on each request.
    this.provideServerConfigProvider = new SwitchingProvider<ServerConfigProvider>(appComponent, 14);
    // The factory receives the scoped client and logger providers, so every new tracker shares
    // those two objects while ServerConfigProvider is resolved per tracker.
    this.pushSenderPushDisplayedTrackerProvider = (Provider) PushSenderPushDisplayedTracker_Factory.create(provideServerConfigProvider, provideOkHttpClientProvider, loggProvider);
    this.rNPushNotificationDisplayedCallbackImplementationProvider = (Provider) RNPushNotificationDisplayedCallbackImplementation_Factory.create((Provider) pushSenderPushDisplayedTrackerProvider);
  }

  /**
   * Fills the one injected field; it must run before the provider is registered for lifecycle
   * callbacks.
   */
  @Override
  public void inject(MainApplication application) {
    // This get() builds the ForegroundStateProvider and, through case 2, the launched-activities
    // set. getForegroundStateProvider() later returns this same object.
    application.mForegroundStateProvider = foregroundStateProvider.get();
  }

  @Override
  public void inject(WizardDependencyFactory factory) {
    // A new MembersInjector is made on each call. The scoped providers give the factory the shared
    // helpers, while the wizard network provider is new for each injected factory.
    WizardDependencyFactory_MembersInjector.create(userHelperProvider, (Provider) wizardNetworkProviderImplProvider, loggProvider, providePicassoProvider, provideCountdownTimerRepositoryProvider, networkHelperProvider, asyncHelperProvider, providePermissionCheckerProvider).injectMembers(factory);
  }

  @Override
  public UserHelper getUserHelper() {
    // The first call builds AsyncStorage through NetworkModule and then the UserHelper; later
    // calls return the cached helper.
    return userHelperProvider.get();
  }

  @Override
  public ProlongationResultListener getProlongationResultListener() {
    return prolongationResultListenerProvider.get();
  }

  @Override
  public GeoSpyStarter getGeoSpyStarter() {
    return geoSpyStarterProvider.get();
  }

  @Override
  public ForegroundStateProvider getForegroundStateProvider() {
    return foregroundStateProvider.get();
  }

  @Override
  public DefaultWizardStateListener getDefaultWizardStateListener() {
    // No provider field exists for this listener, so each call constructs one directly, passing
    // the shared emitter.
    return new DefaultWizardStateListener(bindEventEmitterProvider.get());
  }

  @Override
  public RegistrationWizardStateListener getRegistrationWizardStateListener() {
    // Like the default listener, this is new per call; the analytics tracker and the emitter it
    // receives are the cached ones.
    return new RegistrationWizardStateListener(provideRegistrationWizardAnalyticsTrackerProvider.get(), bindEventEmitterProvider.get());
  }

  @Override
  public Logg getLogg() {
    return loggProvider.get();
  }

  @Override
  public NetworkConfigurator getNetworkConfigurator() {
    // The first call may build the AsyncStorage, if UserHelper has not already done so; both then
    // hold the same store.
    return networkConfiguratorProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public RNPushNotificationDisplayedCallback getRnPushNotificationDisplayedCallback() {
    // Each call runs two unscoped factories: a new callback wrapping a new tracker. The tracker's
    // ServerConfigProvider resolves through case 14 to the cached NetworkConfigurator.
    return rNPushNotificationDisplayedCallbackImplementationProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once, so a null module fails here instead of at
     * build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Throws IllegalStateException if either module was never given.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // Both modules are known to be non-null here, which the SwitchingProvider cases rely on when
      // they dereference them.
      return new DaggerAppComponent(appModule, networkModule);
    }
  }

  /**
   * One class serves every binding listed in its switch. get() builds a new object on every call,
   * which is why initialize() wraps almost every instance in DoubleCheck; case 14 is left
   * unwrapped.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    /**
     * The id selects the switch case. An id with no case is only detected when get() is first
     * called, not at construction.
     */
    private final int id;

    SwitchingProvider(DaggerAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases call get() on other providers, so building one binding can build others first. For
      // example, case 8 (AsyncHelper) gets the OkHttpClient and then NetworkHelper; NetworkHelper
      // in turn builds UserHelper and NetworkConfigurator if neither exists yet.
      switch (id) {
        case 0: // android.content.Context
        // checkNotNullFromProvides throws NullPointerException if a @Provides method returned
        // null. The constructor cases need no such check.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.provideApplicationContext());

        case 1: // com.garnevel.reactnative.util.PreferenceProvider
        return (T) new PreferenceProvider(appComponent.provideApplicationContextProvider.get());

        case 2: // com.garnevel.reactnative.util.foreground.ForegroundStateProvider
        // The set comes from the cached launched-activities provider, so the tracker and
        // AppModule's binding share one collection.
        return (T) new ForegroundStateProvider(appComponent.provideLaunchedActivitiesProvider.get());

        case 3: // com.garnevel.reactnative.util.asyncstorage.AsyncStorage
        return (T) Preconditions.checkNotNullFromProvides(appComponent.networkModule.provideAsyncStorage());

        case 4: // okhttp3.OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(appComponent.networkModule.provideOkHttpClient());

        case 5: // com.garnevel.reactnative.util.UserHelper
        // UserHelper and NetworkConfigurator are built over the one cached AsyncStorage, so both
        // read and write the same store.
        return (T) new UserHelper(appComponent.provideAsyncStorageProvider.get());

        case 6: // com.garnevel.reactnative.util.Logg
        return (T) new Logg();

        case 7: // com.garnevel.reactnative.util.network.NetworkHelper
        return (T) new NetworkHelper(appComponent.userHelperProvider.get(), appComponent.networkConfiguratorProvider.get());

        case 8: // ru.quarevio.android.network.AsyncHelper
        return (T) new AsyncHelper(appComponent.provideOkHttpClientProvider.get(), appComponent.networkHelperProvider.get());

        case 9: // com.garnevel.reactnative.util.location.GeoSpyStarter
        // GeoSpyStarter receives the same PreferenceProvider as the countdown timer storage, so
        // both keep their values in one preference store.
        return (T) new GeoSpyStarter(appComponent.provideApplicationContextProvider.get(), appComponent.preferenceProvider.get(), appComponent.loggProvider.get());

        case 10: // com.garnevel.reactnative.util.network.ProlongationResultListener
        // The listener shares the cached UserHelper and the AsyncHelper, whose client and
        // NetworkHelper are the same objects every other consumer sees.
        return (T) new ProlongationResultListener(appComponent.userHelperProvider.get(), appComponent.asyncHelperProvider.get(), appComponent.loggProvider.get());

        case 11: // com.garnevel.reactnative.util.eventemitter.BroadcastEventEmitter
        return (T) new BroadcastEventEmitter(appComponent.provideApplicationContextProvider.get());

        case 12: // com.squareup.picasso.Picasso
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.providePicasso());

        case 13: // ru.quarevio.permissionchecker.PermissionChecker
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.providePermissionChecker());

        case 14: // com.garnevel.reactnative.util.network.serverconfig.ServerConfigProvider
        // NetworkModule returns its argument unchanged, so although this case is not wrapped in
        // DoubleCheck, every call yields the one cached NetworkConfigurator.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.networkModule.provideServerConfigProvider(appComponent.networkConfiguratorProvider.get()));

        // Reached only if a SwitchingProvider was made with an id outside 0 to 14.
        default: throw new AssertionError(id);
      }
    }
  }
}
