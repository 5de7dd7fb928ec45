/*
 * Wires the object graph for the tagged-suggest question view. Builder collects the module and a
 * parent WizardComponent, and both are required. build runs initialize, which creates one provider
 * per binding: the icon cache, network provider, map callback and exception logger come from the
 * parent, and the view input, suggest context and click listener come from the module. The
 * presenter and the interactor need each other, so the presenter provider starts as a placeholder
 * that is handed to the interactor factory and filled in only at the end of initialize. inject
 * then takes the adapter and presenter from their scoped providers and writes them into the view.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.objects.IconCache;
import ru.quarevio.android.wizard.suggest.data.SuggestContext;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput;
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor_Factory;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.WizardTaggedSuggestAdapter;
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.WizardTaggedSuggestAdapter_Factory;
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionPresenter;
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionPresenter_Factory;
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewInput;
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.view.WizardTaggedSuggestQuestionView;
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.view.WizardTaggedSuggestQuestionView_MembersInjector;
import ru.quarevio.android.wizard.views.map.MapSuggestCallback;

public final class DaggerTaggedSuggestQuestionComponent implements TaggedSuggestQuestionComponent {
  /**
   * Scoped, so every view injected through one component instance receives the same adapter.
   */
  private Provider<WizardTaggedSuggestAdapter> wizardTaggedSuggestAdapterProvider;

  private Provider<IconCache> provideIconCacheProvider;

  private Provider<TaggedSuggestQuestionViewInput> provideViewInputProvider;

  /**
   * Holds the placeholder set up in initialize; until setDelegate runs, a get on it throws.
   */
  private Provider<TaggedSuggestQuestionPresenter> taggedSuggestQuestionPresenterProvider;

  private Provider<WizardNetworkProvider> provideNetworkProvider;

  private Provider<MapSuggestCallback> provideMapSuggestCallbackProvider;

  /**
   * Unscoped: each get on this provider would build a new interactor; sharing comes from
   * bindInteractorInputProvider.
   */
  private Provider<SuggestInteractor> suggestInteractorProvider;

  private Provider<SuggestInteractorInput> bindInteractorInputProvider;

  private Provider<SuggestContext> provideSuggestContextProvider;

  private Provider<OnSuggestClickListener> provideOnSuggestClickListenerProvider;

  private Provider<WizardExceptionLogger> provideExceptionLoggerProvider;

  private DaggerTaggedSuggestQuestionComponent(TaggedSuggestQuestionModule taggedSuggestQuestionModuleParam,
      WizardComponent wizardComponentParam) {
    initialize(taggedSuggestQuestionModuleParam, wizardComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TaggedSuggestQuestionModule taggedSuggestQuestionModuleParam,
      final WizardComponent wizardComponentParam) {
    this.provideIconCacheProvider = new ProvideIconCacheProvider(wizardComponentParam);
    // DoubleCheck memoizes: the first get builds the adapter, and later calls, from any thread,
    // return that same instance.
    this.wizardTaggedSuggestAdapterProvider = DoubleCheck.provider(WizardTaggedSuggestAdapter_Factory.create(provideIconCacheProvider));
    this.provideViewInputProvider = DoubleCheck.provider(TaggedSuggestQuestionModule_ProvideViewInputFactory.create(taggedSuggestQuestionModuleParam));
    // Placeholder for the presenter. The interactor factory below needs a presenter provider
    // before the presenter can exist, because the presenter itself needs the interactor.
    this.taggedSuggestQuestionPresenterProvider = new DelegateFactory<>();
    this.provideNetworkProvider = new ProvideNetworkProviderProvider(wizardComponentParam);
    this.provideMapSuggestCallbackProvider = new ProvideMapSuggestCallbackProvider(wizardComponentParam);
    // The raw cast turns off generic checks for this argument, so the presenter placeholder can
    // fill the interactor factory's first slot; the match is only checked when a value is used at
    // run time.
    this.suggestInteractorProvider = SuggestInteractor_Factory.create((Provider) taggedSuggestQuestionPresenterProvider, provideNetworkProvider, provideIconCacheProvider, provideMapSuggestCallbackProvider);
    // Scoping sits on the bound interface rather than on the interactor factory, so the presenter
    // receives a single interactor however often it is asked for.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) suggestInteractorProvider);
    this.provideSuggestContextProvider = DoubleCheck.provider(TaggedSuggestQuestionModule_ProvideSuggestContextFactory.create(taggedSuggestQuestionModuleParam));
    this.provideOnSuggestClickListenerProvider = DoubleCheck.provider(TaggedSuggestQuestionModule_ProvideOnSuggestClickListenerFactory.create(taggedSuggestQuestionModuleParam));
    this.provideExceptionLoggerProvider = new ProvideExceptionLoggerProvider(wizardComponentParam);
    // Closes the cycle: from here on a get on the placeholder forwards to a scoped presenter
    // provider, so the view and the interactor factory reach the same presenter. This must stay
    // last in initialize, after every provider the presenter factory takes has been assigned.
    DelegateFactory.setDelegate(taggedSuggestQuestionPresenterProvider, DoubleCheck.provider(TaggedSuggestQuestionPresenter_Factory.create(provideViewInputProvider, bindInteractorInputProvider, provideSuggestContextProvider, provideOnSuggestClickListenerProvider, provideExceptionLoggerProvider)));
  }

  @Override
  public void inject(WizardTaggedSuggestQuestionView view) {
    injectWizardTaggedSuggestQuestionView(view);
  }

  private WizardTaggedSuggestQuestionView injectWizardTaggedSuggestQuestionView(
      WizardTaggedSuggestQuestionView instance) {
    // The adapter is set before the view output. If no earlier inject ran, the presenter's get
    // below is the first one and builds the presenter together with its interactor.
    WizardTaggedSuggestQuestionView_MembersInjector.injectAdapter(instance, wizardTaggedSuggestAdapterProvider.get());
    WizardTaggedSuggestQuestionView_MembersInjector.injectViewOutput(instance, taggedSuggestQuestionPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TaggedSuggestQuestionModule taggedSuggestQuestionModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder taggedSuggestQuestionModule(TaggedSuggestQuestionModule taggedSuggestQuestionModule) {
      // A null module is rejected here at once, not later in build.
      this.taggedSuggestQuestionModule = Preconditions.checkNotNull(taggedSuggestQuestionModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    public TaggedSuggestQuestionComponent build() {
      // build throws if either setter was never called, naming the missing class.
      Preconditions.checkBuilderRequirement(taggedSuggestQuestionModule, TaggedSuggestQuestionModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      // Each build gives a separate component, so scoped objects are never shared between two
      // components.
      return new DaggerTaggedSuggestQuestionComponent(taggedSuggestQuestionModule, wizardComponent);
    }
  }

  /**
   * Adapts a parent-component method to Provider: get asks the parent on every call and turns a
   * null result into an exception.
   */
  private static class ProvideIconCacheProvider implements Provider<IconCache> {
    private final WizardComponent wizardComponent;

    ProvideIconCacheProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public IconCache get() {
      return Preconditions.checkNotNull(wizardComponent.provideIconCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideNetworkProviderProvider implements Provider<WizardNetworkProvider> {
    private final WizardComponent wizardComponent;

    ProvideNetworkProviderProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardNetworkProvider get() {
      return Preconditions.checkNotNull(wizardComponent.provideNetworkProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideMapSuggestCallbackProvider implements Provider<MapSuggestCallback> {
    private final WizardComponent wizardComponent;

    ProvideMapSuggestCallbackProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public MapSuggestCallback get() {
      // No null check here, unlike the icon cache and network provider, so a null from the parent
      // passes through to the interactor.
      return wizardComponent.provideMapSuggestCallback();
    }
  }

  private static class ProvideExceptionLoggerProvider implements Provider<WizardExceptionLogger> {
    private final WizardComponent wizardComponent;

    ProvideExceptionLoggerProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardExceptionLogger get() {
      // Returned without a null check; a null logger from the parent reaches the presenter as is.
      return wizardComponent.provideExceptionLogger();
    }
  }
}
