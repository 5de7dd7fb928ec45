/*
 * Wires the tagged suggest screen by turning a TaggedSuggestModule and a parent WizardComponent
 * into providers, then fills a TaggedSuggestFragment's presenter and two adapter fields. The
 * builder needs both dependencies before build, which creates every provider once in initialize.
 * The module bindings, the presenter, the interactor input and both adapters are wrapped in
 * DoubleCheck, so each component instance hands out one shared object for them. Values from
 * WizardComponent are fetched again on every get. The presenter and the suggest interactor depend
 * on each other, and a DelegateFactory resolves this by being filled in after the interactor
 * provider exists.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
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
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestItemRecyclerAdapter;
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestItemRecyclerAdapter_Factory;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestPresenter;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestPresenter_Factory;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestRouter;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewInput;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.TaggedSuggestFragment;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.TaggedSuggestFragment_MembersInjector;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.WizardTaggedSuggestAdapter;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.WizardTaggedSuggestAdapter_Factory;
import ru.quarevio.android.wizard.views.map.MapSuggestCallback;

public final class DaggerTaggedSuggestComponent implements TaggedSuggestComponent {
  private Provider<TaggedSuggestViewInput> provideViewInputProvider;

  private Provider<TaggedSuggestRouter> provideRouterProvider;

  private Provider<TaggedSuggestPresenter> taggedSuggestPresenterProvider;

  private Provider<WizardNetworkProvider> provideNetworkProvider;

  private Provider<IconCache> provideIconCacheProvider;

  private Provider<MapSuggestCallback> provideMapSuggestCallbackProvider;

  private Provider<SuggestInteractor> suggestInteractorProvider;

  private Provider<SuggestInteractorInput> bindInteractorInputProvider;

  private Provider<SuggestContext> provideSuggestContextProvider;

  private Provider<List<SuggestItem>> providePreChosenItemsProvider;

  private Provider<WizardExceptionLogger> provideExceptionLoggerProvider;

  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<WizardTaggedSuggestAdapter> wizardTaggedSuggestAdapterProvider;

  private Provider<SuggestItemRecyclerAdapter> suggestItemRecyclerAdapterProvider;

  /**
   * Private, so instances only come from Builder.build, which has already checked both arguments.
   */
  private DaggerTaggedSuggestComponent(TaggedSuggestModule taggedSuggestModuleParam,
      WizardComponent wizardComponentParam) {
    initialize(taggedSuggestModuleParam, wizardComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final TaggedSuggestModule taggedSuggestModuleParam,
      final WizardComponent wizardComponentParam) {
    // DoubleCheck keeps the first result, so the view input and router are taken from the module
    // once per component instance.
    this.provideViewInputProvider = DoubleCheck.provider(TaggedSuggestModule_ProvideViewInputFactory.create(taggedSuggestModuleParam));
    this.provideRouterProvider = DoubleCheck.provider(TaggedSuggestModule_ProvideRouterFactory.create(taggedSuggestModuleParam));
    // Starts as an empty DelegateFactory because the interactor factory below needs a presenter
    // provider before the presenter's real factory can be built. Calling get on it before
    // setDelegate has run fails.
    this.taggedSuggestPresenterProvider = new DelegateFactory<>();
    this.provideNetworkProvider = new NetworkProviderProvider(wizardComponentParam);
    this.provideIconCacheProvider = new IconCacheProvider(wizardComponentParam);
    this.provideMapSuggestCallbackProvider = new MapSuggestCallbackProvider(wizardComponentParam);
    // The presenter provider goes in as a raw Provider, so its element type is not checked at this
    // call. The interactor holds the provider, not a presenter, and that is what lets the cycle be
    // built.
    this.suggestInteractorProvider = SuggestInteractor_Factory.create((Provider) taggedSuggestPresenterProvider, provideNetworkProvider, provideIconCacheProvider, provideMapSuggestCallbackProvider);
    // suggestInteractorProvider itself is unscoped and would create a new interactor on each get.
    // Wrapping it in DoubleCheck under the input type gives the presenter one interactor per
    // component.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) suggestInteractorProvider);
    this.provideSuggestContextProvider = DoubleCheck.provider(TaggedSuggestModule_ProvideSuggestContextFactory.create(taggedSuggestModuleParam));
    this.providePreChosenItemsProvider = DoubleCheck.provider(TaggedSuggestModule_ProvidePreChosenItemsFactory.create(taggedSuggestModuleParam));
    this.provideExceptionLoggerProvider = new ExceptionLoggerProvider(wizardComponentParam);
    this.provideResourceProvider = new ResourceProviderProvider(wizardComponentParam);
    // This closes the cycle. The presenter factory gets the cached interactor input, and the
    // presenter is cached too, so the fragment and the interactor reach the same presenter. This
    // must come after bindInteractorInputProvider is assigned, or the factory would receive null.
    DelegateFactory.setDelegate(taggedSuggestPresenterProvider, DoubleCheck.provider(TaggedSuggestPresenter_Factory.create(provideViewInputProvider, provideRouterProvider, bindInteractorInputProvider, provideSuggestContextProvider, providePreChosenItemsProvider, provideExceptionLoggerProvider, provideResourceProvider)));
    // Both adapters draw on the same icon cache provider, and each adapter is cached, so injecting
    // several fragments through one component gives them the same adapter objects.
    this.wizardTaggedSuggestAdapterProvider = DoubleCheck.provider(WizardTaggedSuggestAdapter_Factory.create(provideIconCacheProvider));
    this.suggestItemRecyclerAdapterProvider = DoubleCheck.provider(SuggestItemRecyclerAdapter_Factory.create(provideIconCacheProvider));
  }

  @Override
  public void inject(TaggedSuggestFragment fragment) {
    injectTaggedSuggestFragment(fragment);
  }

  /**
   * Sets the presenter through the base fragment injector, then the header adapter and the items
   * adapter, and returns the same fragment it was given.
   */
  private TaggedSuggestFragment injectTaggedSuggestFragment(TaggedSuggestFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, taggedSuggestPresenterProvider.get());
    TaggedSuggestFragment_MembersInjector.injectHeaderRecyclerAdapter(instance, wizardTaggedSuggestAdapterProvider.get());
    TaggedSuggestFragment_MembersInjector.injectSuggestItemsAdapter(instance, suggestItemRecyclerAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TaggedSuggestModule taggedSuggestModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder taggedSuggestModule(TaggedSuggestModule taggedSuggestModule) {
      // A null module is rejected here, at the setter, not later at build.
      this.taggedSuggestModule = Preconditions.checkNotNull(taggedSuggestModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    public TaggedSuggestComponent build() {
      // build throws if either setter was never called, so both are required.
      Preconditions.checkBuilderRequirement(taggedSuggestModule, TaggedSuggestModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerTaggedSuggestComponent(taggedSuggestModule, wizardComponent);
    }
  }

  private static class NetworkProviderProvider implements Provider<WizardNetworkProvider> {
    private final WizardComponent wizardComponent;

    NetworkProviderProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardNetworkProvider get() {
      // The parent component is called on every get with no caching here. A null result throws
      // with the message below.
      WizardNetworkProvider provider = wizardComponent.provideNetworkProvider();
      return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class IconCacheProvider implements Provider<IconCache> {
    private final WizardComponent wizardComponent;

    IconCacheProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public IconCache get() {
      // Fetched from the parent on each get. The adapters still keep their own first cache,
      // because their providers are wrapped in DoubleCheck.
      IconCache provider = wizardComponent.provideIconCache();
      return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MapSuggestCallbackProvider implements Provider<MapSuggestCallback> {
    private final WizardComponent wizardComponent;

    MapSuggestCallbackProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public MapSuggestCallback get() {
      // There is no null check here, so a null from the parent component is returned to the caller
      // as it is.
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
      // Passed through without a null check, like the map callback, and fetched from the parent on
      // each get.
      return wizardComponent.provideExceptionLogger();
    }
  }

  private static class ResourceProviderProvider implements Provider<ResourceProvider> {
    private final WizardComponent wizardComponent;

    ResourceProviderProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public ResourceProvider get() {
      // Like the network and icon cache wrappers, this one rejects a null result from the parent.
      ResourceProvider provider = wizardComponent.provideResourceProvider();
      return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    }
  }
}
