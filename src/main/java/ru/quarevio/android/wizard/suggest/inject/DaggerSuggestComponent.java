/*
 * Builds and wires the objects for the suggest screen: a Builder collects a SuggestModule and a
 * WizardComponent, build checks both and the constructor runs initialize once to create every
 * provider, and inject then fills a SuggestFragment with the presenter as its view output and a
 * recycler adapter. The presenter and the interactor refer to each other, so the presenter
 * provider starts as an empty DelegateFactory placeholder that the interactor factory receives,
 * and the real presenter factory is set into it only at the end of initialize. Providers wrapped
 * in DoubleCheck keep their first result, so one component instance hands out a single presenter,
 * interactor input, adapter and module value per binding.
 */
package ru.quarevio.android.wizard.suggest.inject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.objects.IconCache;
import ru.quarevio.android.wizard.objects.SuggestItem;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor_Factory;
import ru.quarevio.android.wizard.suggest.presentation.SuggestPresenter;
import ru.quarevio.android.wizard.suggest.presentation.SuggestPresenter_Factory;
import ru.quarevio.android.wizard.suggest.presentation.SuggestRouter;
import ru.quarevio.android.wizard.suggest.presentation.SuggestViewInput;
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestFragment;
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestFragment_MembersInjector;
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestItemRecyclerAdapter;
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestItemRecyclerAdapter_Factory;
import ru.quarevio.android.wizard.views.map.MapSuggestCallback;

public final class DaggerSuggestComponent implements SuggestComponent {
  private Provider<SuggestViewInput> provideViewInputProvider;

  private Provider<SuggestRouter> provideRouterProvider;

  private Provider<SuggestPresenter> suggestPresenterProvider;

  private Provider<WizardNetworkProvider> provideNetworkProvider;

  private Provider<IconCache> provideIconCacheProvider;

  private Provider<MapSuggestCallback> provideMapSuggestCallbackProvider;

  private Provider<SuggestInteractor> suggestInteractorProvider;

  private Provider<SuggestInteractorInput> bindInteractorInputProvider;

  private Provider<SuggestContext> provideSuggestContextProvider;

  private Provider<List<SuggestItem>> providePreChosenItemsProvider;

  private Provider<WizardExceptionLogger> provideExceptionLoggerProvider;

  private Provider<SuggestItemRecyclerAdapter> suggestItemRecyclerAdapterProvider;

  private DaggerSuggestComponent(
      SuggestModule suggestModuleParam, WizardComponent wizardComponentParam) {
    initialize(suggestModuleParam, wizardComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the presenter placeholder must exist before
   * SuggestInteractor_Factory.create receives it, and setDelegate can only run once every
   * presenter dependency provider is built. Calling get on the placeholder before setDelegate
   * fails, so nothing may resolve the presenter inside this method. The raw Provider casts below
   * are what the SuppressWarnings covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final SuggestModule suggestModuleParam, final WizardComponent wizardComponentParam) {
    this.provideViewInputProvider =
        DoubleCheck.provider(SuggestModule_ProvideViewInputFactory.create(suggestModuleParam));
    this.provideRouterProvider =
        DoubleCheck.provider(SuggestModule_ProvideRouterFactory.create(suggestModuleParam));
    // Empty placeholder that breaks the presenter to interactor to presenter cycle; it is filled
    // by the setDelegate call at the end of initialize.
    this.suggestPresenterProvider = new DelegateFactory<>();
    // The four WizardComponent adapters are not cached here, so every get calls the parent
    // component again.
    this.provideNetworkProvider = new NetworkProviderProvider(wizardComponentParam);
    this.provideIconCacheProvider = new IconCacheProvider(wizardComponentParam);
    this.provideMapSuggestCallbackProvider =
        new MapSuggestCallbackProvider(wizardComponentParam);
    // Not wrapped in DoubleCheck, so each get builds a new SuggestInteractor; the presenter only
    // reaches it through the cached bindInteractorInputProvider, which keeps one instance.
    this.suggestInteractorProvider =
        SuggestInteractor_Factory.create(
            (Provider) suggestPresenterProvider,
            provideNetworkProvider,
            provideIconCacheProvider,
            provideMapSuggestCallbackProvider);
    // Reuses the interactor provider for the SuggestInteractorInput type through a raw cast and
    // caches the first interactor built.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) suggestInteractorProvider);
    this.provideSuggestContextProvider =
        DoubleCheck.provider(SuggestModule_ProvideSuggestContextFactory.create(suggestModuleParam));
    this.providePreChosenItemsProvider =
        DoubleCheck.provider(SuggestModule_ProvidePreChosenItemsFactory.create(suggestModuleParam));
    this.provideExceptionLoggerProvider = new ExceptionLoggerProvider(wizardComponentParam);
    // Completes the cycle: from now on a get on suggestPresenterProvider runs the cached presenter
    // factory, which pulls the view input, router, interactor input, context, pre-chosen items and
    // logger in that order.
    DelegateFactory.setDelegate(
        suggestPresenterProvider,
        DoubleCheck.provider(
            SuggestPresenter_Factory.create(
                provideViewInputProvider,
                provideRouterProvider,
                bindInteractorInputProvider,
                provideSuggestContextProvider,
                providePreChosenItemsProvider,
                provideExceptionLoggerProvider)));
    // Cached, so every fragment injected by this component shares one adapter, built with the icon
    // cache taken from the WizardComponent.
    this.suggestItemRecyclerAdapterProvider =
        DoubleCheck.provider(SuggestItemRecyclerAdapter_Factory.create(provideIconCacheProvider));
  }

  @Override
  public void inject(SuggestFragment fragment) {
    injectSuggestFragment(fragment);
  }

  /**
   * The first call builds the presenter and, through it, the interactor and all module values; a
   * later call with another fragment gets the same presenter and adapter objects. The fragment is
   * returned only for chaining; inject discards it.
   */
  private SuggestFragment injectSuggestFragment(SuggestFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(
        instance, suggestPresenterProvider.get());
    SuggestFragment_MembersInjector.injectItemsAdapter(
        instance, suggestItemRecyclerAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once with a NullPointerException; build throws
   * IllegalStateException naming the module or component class if either setter was never called.
   * Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private SuggestModule suggestModule;

    private WizardComponent wizardComponent;

    private Builder() {}

    public Builder suggestModule(SuggestModule suggestModule) {
      this.suggestModule = Preconditions.checkNotNull(suggestModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    public SuggestComponent build() {
      Preconditions.checkBuilderRequirement(suggestModule, SuggestModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerSuggestComponent(suggestModule, wizardComponent);
    }
  }

  /**
   * Calls the WizardComponent on each get and throws NullPointerException with the message below
   * if it returns null; IconCacheProvider works the same way.
   */
  private static class NetworkProviderProvider implements Provider<WizardNetworkProvider> {
    private final WizardComponent wizardComponent;

    NetworkProviderProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardNetworkProvider get() {
      return Preconditions.checkNotNull(
          wizardComponent.provideNetworkProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IconCacheProvider implements Provider<IconCache> {
    private final WizardComponent wizardComponent;

    IconCacheProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public IconCache get() {
      return Preconditions.checkNotNull(
          wizardComponent.provideIconCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the network and icon cache adapters, this one and ExceptionLoggerProvider pass a null
   * result from the WizardComponent straight through.
   */
  private static class MapSuggestCallbackProvider implements Provider<MapSuggestCallback> {
    private final WizardComponent wizardComponent;

    MapSuggestCallbackProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public MapSuggestCallback get() {
      return wizardComponent.provideMapSuggestCallback();
    }
  }

  private static class ExceptionLoggerProvider implements Provider<WizardExceptionLogger> {
    private final WizardComponent wizardComponent;

    ExceptionLoggerProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardExceptionLogger get() {
      return wizardComponent.provideExceptionLogger();
    }
  }
}
