/*
 * Builds the wizard's object graph from one WizardModule. The Builder takes the module, the
 * constructor runs initialize once, and initialize turns each module method into a provider kept
 * in a field. Most providers are wrapped in DoubleCheck, so the module method or factory runs on
 * the first get() and later calls return the same object. Two bindings come from factories rather
 * than from the module: a default analytics tracker fed by the network provider and exception
 * logger, and an analytics facade fed by the set of trackers. The facade is then added to the
 * module's state listeners.
 */
package ru.quarevio.android.wizard.inject;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.listeners.WizardStateListener;
import ru.quarevio.android.wizard.objects.CancellableWizardConfig;
import ru.quarevio.android.wizard.objects.IconCache;
import ru.quarevio.android.wizard.objects.UploadableImage;
import ru.quarevio.android.wizard.objects.WizardParameters;
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsFacade;
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsFacade_Factory;
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsTracker;
import ru.quarevio.android.wizard.util.analytics.def.DefaultWizardAnalyticsTracker;
import ru.quarevio.android.wizard.util.analytics.def.DefaultWizardAnalyticsTracker_Factory;
import ru.quarevio.android.wizard.views.map.MapSuggestCallback;
import ru.quarevio.android.wizard.views.map.MapViewCallback;
import ru.quarevio.countdowntimer.CountdownTimerRepository;
import ru.quarevio.permissionchecker.PermissionChecker;

/**
 * Its only state is the provider fields. All of them are assigned in initialize before the
 * constructor returns, so every accessor works as soon as build() returns.
 */
public final class DaggerWizardComponent implements WizardComponent {
  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<Set<WizardStateListener>> provideWizardStateListenerProvider;

  private Provider<WizardNetworkProvider> provideNetworkProvider;

  private Provider<WizardExceptionLogger> provideExceptionLoggerProvider;

  private Provider<WizardAnalyticsTracker> bindDefaultWizardAnalyticsTrackerProvider;

  /**
   * This provider is not wrapped in DoubleCheck itself. The tracker is cached only through the
   * wrapper stored in bindDefaultWizardAnalyticsTrackerProvider.
   */
  private Provider<DefaultWizardAnalyticsTracker> defaultWizardAnalyticsTrackerProvider;

  private Provider<WizardAnalyticsFacade> wizardAnalyticsFacadeProvider;

  /**
   * This provider is not cached, so each get() builds a fresh set. Its one element comes from the
   * cached tracker provider, so it holds the same tracker every time.
   */
  private Provider<Set<WizardAnalyticsTracker>> setOfWizardAnalyticsTrackerProvider;

  /**
   * Caches the facade, so the facade factory, and the tracker set it reads, run only on the first
   * get().
   */
  private Provider<WizardStateListener> bindWizardAnalyticsFacadeProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<CountdownTimerRepository> provideCountdownTimerRepositoryProvider;

  private Provider<UploadableImage> provideProgressContainerAdditionalImageProvider;

  private Provider<String> provideScreenTitleProvider;

  private Provider<WizardParameters> provideWizardParametersProvider;

  private Provider<WizardPostSubmitUseCase> providePostSubmitUseCaseProvider;

  private Provider<CancellableWizardConfig> provideCancellableWizardConfigProvider;

  private Provider<Boolean> provideShouldSetBackArrowVisibilityProvider;

  private Provider<IconCache> provideIconCacheProvider;

  private Provider<MapViewCallback> provideMapViewCallbackProvider;

  private Provider<MapSuggestCallback> provideMapSuggestCallbackProvider;

  private Provider<PermissionChecker> providePermissionCheckerProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * module was set.
   */
  private DaggerWizardComponent(WizardModule wizardModuleParam) {
    initialize(wizardModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they are at that moment.
   * The network and exception logger providers must exist before the tracker factory, the tracker
   * before the set, and the set before the facade; moving a line up would hand a null provider to
   * a factory. No module method runs here, because DoubleCheck defers each one to the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WizardModule wizardModuleParam) {
    this.provideResourceProvider = DoubleCheck.provider(WizardModule_ProvideResourceProviderFactory.create(wizardModuleParam));
    this.provideWizardStateListenerProvider = DoubleCheck.provider(WizardModule_ProvideWizardStateListenerFactory.create(wizardModuleParam));
    this.provideNetworkProvider = DoubleCheck.provider(WizardModule_ProvideNetworkProviderFactory.create(wizardModuleParam));
    this.provideExceptionLoggerProvider = DoubleCheck.provider(WizardModule_ProvideExceptionLoggerFactory.create(wizardModuleParam));
    // The tracker receives the cached network provider and exception logger, so it shares the same
    // instances that provideNetworkProvider() and provideExceptionLogger() return.
    this.defaultWizardAnalyticsTrackerProvider = DefaultWizardAnalyticsTracker_Factory.create(provideNetworkProvider, provideExceptionLoggerProvider);
    // The raw cast lets the concrete tracker's provider serve as a WizardAnalyticsTracker
    // provider. The unchecked warning it raises is what the method's @SuppressWarnings covers.
    this.bindDefaultWizardAnalyticsTrackerProvider = DoubleCheck.provider((Provider) defaultWizardAnalyticsTrackerProvider);
    // builder(1, 0) sizes the set for one single-value provider and no collection providers.
    // Adding another tracker binding means raising the first count.
    this.setOfWizardAnalyticsTrackerProvider = SetFactory.<WizardAnalyticsTracker>builder(1, 0)
        .addProvider(bindDefaultWizardAnalyticsTrackerProvider)
        .build();
    this.wizardAnalyticsFacadeProvider = WizardAnalyticsFacade_Factory.create(setOfWizardAnalyticsTrackerProvider);
    // Same raw-cast pattern as the tracker, here exposing the cached facade as a
    // WizardStateListener.
    this.bindWizardAnalyticsFacadeProvider = DoubleCheck.provider((Provider) wizardAnalyticsFacadeProvider);
    // The remaining bindings wrap module methods directly, so each module method runs at most once
    // per component.
    this.providePicassoProvider = DoubleCheck.provider(WizardModule_ProvidePicassoFactory.create(wizardModuleParam));
    this.provideCountdownTimerRepositoryProvider = DoubleCheck.provider(WizardModule_ProvideCountdownTimerRepositoryFactory.create(wizardModuleParam));
    this.provideProgressContainerAdditionalImageProvider = DoubleCheck.provider(WizardModule_ProvideProgressContainerAdditionalImageFactory.create(wizardModuleParam));
    this.provideScreenTitleProvider = DoubleCheck.provider(WizardModule_ProvideScreenTitleFactory.create(wizardModuleParam));
    this.provideWizardParametersProvider = DoubleCheck.provider(WizardModule_ProvideWizardParametersFactory.create(wizardModuleParam));
    this.providePostSubmitUseCaseProvider = DoubleCheck.provider(WizardModule_ProvidePostSubmitUseCaseFactory.create(wizardModuleParam));
    this.provideCancellableWizardConfigProvider = DoubleCheck.provider(WizardModule_ProvideCancellableWizardConfigFactory.create(wizardModuleParam));
    this.provideShouldSetBackArrowVisibilityProvider = DoubleCheck.provider(WizardModule_ProvideShouldSetBackArrowVisibilityFactory.create(wizardModuleParam));
    this.provideIconCacheProvider = DoubleCheck.provider(WizardModule_ProvideIconCacheFactory.create(wizardModuleParam));
    this.provideMapViewCallbackProvider = DoubleCheck.provider(WizardModule_ProvideMapViewCallbackFactory.create(wizardModuleParam));
    this.provideMapSuggestCallbackProvider = DoubleCheck.provider(WizardModule_ProvideMapSuggestCallbackFactory.create(wizardModuleParam));
    this.providePermissionCheckerProvider = DoubleCheck.provider(WizardModule_ProvidePermissionCheckerFactory.create(wizardModuleParam));
  }

  @Override
  public ResourceProvider provideResourceProvider() {
    return provideResourceProvider.get();
  }

  @Override
  public Set<WizardStateListener> provideWizardStateListeners() {
    // Builds a new set on every call from the module's listener set plus the cached facade; the 2
    // is only a size estimate. Because the result is a set, a module listener equal to the facade
    // appears once. With an empty module set, the result holds just the facade.
    return SetBuilder.<WizardStateListener>newSetBuilder(2).addAll(provideWizardStateListenerProvider.get()).add(bindWizardAnalyticsFacadeProvider.get()).build();
  }

  @Override
  public Set<WizardAnalyticsTracker> provideWizardAnalyticsTrackers() {
    // Returns the same cached tracker that the facade's set holds, wrapped in an immutable
    // one-element set.
    return Collections.<WizardAnalyticsTracker>singleton(bindDefaultWizardAnalyticsTrackerProvider.get());
  }

  @Override
  public Picasso providePicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public CountdownTimerRepository provideCountdownTimerRepository() {
    return provideCountdownTimerRepositoryProvider.get();
  }

  @Override
  public UploadableImage provideProgressContainerAdditionalImage() {
    return provideProgressContainerAdditionalImageProvider.get();
  }

  @Override
  public WizardNetworkProvider provideNetworkProvider() {
    // Returns the instance cached on first use, which is the same one the tracker factory was
    // given.
    return provideNetworkProvider.get();
  }

  @Override
  public WizardExceptionLogger provideExceptionLogger() {
    return provideExceptionLoggerProvider.get();
  }

  @Override
  public String provideScreenTitle() {
    return provideScreenTitleProvider.get();
  }

  @Override
  public WizardParameters provideWizardParameters() {
    return provideWizardParametersProvider.get();
  }

  @Override
  public WizardPostSubmitUseCase provideWizardPostSubmitUseCase() {
    return providePostSubmitUseCaseProvider.get();
  }

  @Override
  public CancellableWizardConfig provideCancellableWizardConfig() {
    return provideCancellableWizardConfigProvider.get();
  }

  @Override
  public boolean provideShouldSetBackArrowVisibility() {
    // Unboxes the cached Boolean. The factory boxes a primitive boolean from the module, so the
    // value can never be null here.
    return provideShouldSetBackArrowVisibilityProvider.get();
  }

  @Override
  public IconCache provideIconCache() {
    return provideIconCacheProvider.get();
  }

  @Override
  public MapViewCallback provideMapViewCallback() {
    return provideMapViewCallbackProvider.get();
  }

  @Override
  public MapSuggestCallback provideMapSuggestCallback() {
    return provideMapSuggestCallbackProvider.get();
  }

  @Override
  public PermissionChecker providePermissionChecker() {
    return providePermissionCheckerProvider.get();
  }

  public static final class Builder {
    private WizardModule wizardModule;

    private Builder() {
    }

    public Builder wizardModule(WizardModule wizardModule) {
      // Rejects a null module right away with a NullPointerException, instead of failing later in
      // build().
      this.wizardModule = Preconditions.checkNotNull(wizardModule);
      return this;
    }

    public WizardComponent build() {
      // Throws IllegalStateException if wizardModule(...) was never called, so a component never
      // exists without its module.
      Preconditions.checkBuilderRequirement(wizardModule, WizardModule.class);
      // Each build() makes a new component with its own caches. Two components built from one
      // module call its methods separately.
      return new DaggerWizardComponent(wizardModule);
    }
  }
}
