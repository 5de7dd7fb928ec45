/*
 * Wires the default slide screen: it builds a presenter, interactor, router, view input and
 * question view factory from a DefaultSlideModule and a parent WizardFragmentComponent, then
 * injects them into a DefaultSlideFragment. The Builder must be given both sources before build,
 * which runs initialize once to create every provider. Most providers are wrapped in DoubleCheck,
 * so each yields one instance per component. The presenter and interactor depend on each other,
 * and that cycle is broken with a DelegateFactory and a lazy handle. The single presenter serves
 * as view output, module input and several question-view callbacks.
 */
package ru.quarevio.android.wizard.slide.def.inject;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl_Factory;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.objects.Slide;
import ru.quarevio.android.wizard.objects.SlideCustomization;
import ru.quarevio.android.wizard.objects.UserResponse;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractor;
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractorInput;
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractor_Factory;
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlidePresenter;
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlidePresenter_Factory;
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewInput;
import ru.quarevio.android.wizard.slide.def.presentation.view.DefaultSlideFragment;
import ru.quarevio.android.wizard.views.map.MapViewCallback;

public final class DaggerDefaultSlideComponent implements DefaultSlideComponent {
  private Provider<DefaultSlideViewInput> provideViewInputProvider;

  private Provider<DefaultSlidePresenter> defaultSlidePresenterProvider;

  private Provider<SlideRouter> provideRouterProvider;

  private Provider<DefaultSlideInteractor> defaultSlideInteractorProvider;

  private Provider<DefaultSlideInteractorInput> bindInteractorInputProvider;

  private Provider<SlideModuleOutput> getSlideModuleOutputProvider;

  private Provider<Slide> provideSlideProvider;

  private Provider<HashMap<String, UserResponse>> provideSavedResponsesProvider;

  private Provider<WizardGlobalInfo> provideWizardGlobalInfoProvider;

  private Provider<QuestionStateListener> getQuestionStateListenerProvider;

  private Provider<ResourceProvider> getResourceProvider;

  private Provider<MapViewCallback> getMapViewCallbackProvider;

  private Provider<WizardQuestionViewFactoryImpl> wizardQuestionViewFactoryImplProvider;

  private Provider<SlideCustomization> provideSlideCustomizationProvider;

  private DaggerDefaultSlideComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideViewInputProvider =
        DoubleCheck.provider(DefaultSlideModule_ProvideViewInputFactory.create(builder.defaultSlideModule));
    this.provideRouterProvider =
        DoubleCheck.provider(DefaultSlideModule_ProvideRouterFactory.create(builder.defaultSlideModule));
    // The presenter provider is created empty because the interactor factory needs it before the
    // presenter factory exists; its delegate is set further down, and a get before setDelegate
    // would throw.
    this.defaultSlidePresenterProvider = new DelegateFactory<>();
    // The presenter provider is passed as a raw Provider, so the presenter is relied on to serve
    // as the interactor's output. This unchecked use is why initialize suppresses the warning.
    this.defaultSlideInteractorProvider = DefaultSlideInteractor_Factory.create((Provider) defaultSlidePresenterProvider);
    // The interactor factory is not scoped on its own; scoping it here is what makes everyone
    // asking for DefaultSlideInteractorInput share one interactor.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) defaultSlideInteractorProvider);
    // Values from the parent component are fetched on every get and not cached here, so they
    // reflect what the parent returns at that moment.
    this.getSlideModuleOutputProvider = new SlideModuleOutputProvider(builder.wizardFragmentComponent);
    this.provideSlideProvider =
        DoubleCheck.provider(DefaultSlideModule_ProvideSlideFactory.create(builder.defaultSlideModule));
    this.provideSavedResponsesProvider =
        DoubleCheck.provider(DefaultSlideModule_ProvideSavedResponsesFactory.create(builder.defaultSlideModule));
    this.provideWizardGlobalInfoProvider =
        DoubleCheck.provider(DefaultSlideModule_ProvideWizardGlobalInfoFactory.create(builder.defaultSlideModule));
    this.getQuestionStateListenerProvider = new QuestionStateListenerProvider(builder.wizardFragmentComponent);
    this.getResourceProvider = new ResourceProviderProvider(builder.wizardFragmentComponent);
    // Closes the cycle. The presenter gets the scoped interactor input, and the interactor holds
    // only a lazy handle to the presenter, so building one does not recurse into building the
    // other. The DoubleCheck makes the presenter a single instance per component.
    DelegateFactory.<DefaultSlidePresenter>setDelegate(
        defaultSlidePresenterProvider,
        DoubleCheck.provider(
            DefaultSlidePresenter_Factory.create(
                provideViewInputProvider,
                provideRouterProvider,
                bindInteractorInputProvider,
                getSlideModuleOutputProvider,
                provideSlideProvider,
                provideSavedResponsesProvider,
                provideWizardGlobalInfoProvider,
                getQuestionStateListenerProvider,
                getResourceProvider)));
    this.getMapViewCallbackProvider = new MapViewCallbackProvider(builder.wizardFragmentComponent);
    this.provideSlideCustomizationProvider =
        DoubleCheck.provider(DefaultSlideModule_ProvideSlideCustomizationFactory.create(builder.defaultSlideModule));
    // The presenter fills three callback roles of the question view factory. Since it is scoped,
    // all three receive the same object that the fragment gets as its view output.
    this.wizardQuestionViewFactoryImplProvider =
        DoubleCheck.provider(
            WizardQuestionViewFactoryImpl_Factory.create(
                (Provider) defaultSlidePresenterProvider,
                getMapViewCallbackProvider,
                provideWizardGlobalInfoProvider,
                (Provider) defaultSlidePresenterProvider,
                (Provider) defaultSlidePresenterProvider,
                provideSlideCustomizationProvider));
  }

  @Override
  public void inject(DefaultSlideFragment fragment) {
    injectDefaultSlideFragment(fragment);
  }

  /**
   * The first presenter get builds the whole presenter graph, including the parent lookups. The
   * second get returns that same scoped presenter, so the view output and the module input are one
   * object.
   */
  private DefaultSlideFragment injectDefaultSlideFragment(DefaultSlideFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, defaultSlidePresenterProvider.get());
    BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryImplProvider.get());
    BaseSlideFragment_MembersInjector.injectInjectedModuleInput(instance, defaultSlidePresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required sources. The setters reject null at once, and build rejects any
   * source that was never set.
   */
  public static final class Builder {
    private DefaultSlideModule defaultSlideModule;

    private WizardFragmentComponent wizardFragmentComponent;

    private Builder() {
    }

    public Builder defaultSlideModule(DefaultSlideModule defaultSlideModule) {
      this.defaultSlideModule = Preconditions.checkNotNull(defaultSlideModule);
      return this;
    }

    public Builder wizardFragmentComponent(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = Preconditions.checkNotNull(wizardFragmentComponent);
      return this;
    }

    /**
     * Each call creates a new component with its own scoped instances, so two builds yield two
     * separate presenters and interactors.
     */
    public DefaultSlideComponent build() {
      Preconditions.checkBuilderRequirement(defaultSlideModule, DefaultSlideModule.class);
      Preconditions.checkBuilderRequirement(wizardFragmentComponent, WizardFragmentComponent.class);
      return new DaggerDefaultSlideComponent(this);
    }
  }

  /**
   * Forwards to the parent component on each get and throws a NullPointerException with the given
   * message if the parent returns null.
   */
  private static class ResourceProviderProvider implements Provider<ResourceProvider> {
    private final WizardFragmentComponent wizardFragmentComponent;

    ResourceProviderProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public ResourceProvider get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Null-checked forwarding as in ResourceProviderProvider, for the question state listener.
   */
  private static class QuestionStateListenerProvider implements Provider<QuestionStateListener> {
    private final WizardFragmentComponent wizardFragmentComponent;

    QuestionStateListenerProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public QuestionStateListener get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getQuestionStateListener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Null-checked forwarding as above, for the slide module output handed to the presenter.
   */
  private static class SlideModuleOutputProvider implements Provider<SlideModuleOutput> {
    private final WizardFragmentComponent wizardFragmentComponent;

    SlideModuleOutputProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public SlideModuleOutput get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getSlideModuleOutput(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other parent forwarders, returns the parent's value without a null check, so a null
   * reaches the question view factory unchanged.
   */
  private static class MapViewCallbackProvider implements Provider<MapViewCallback> {
    private final WizardFragmentComponent wizardFragmentComponent;

    MapViewCallbackProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public MapViewCallback get() {
      return wizardFragmentComponent.getMapViewCallback();
    }
  }
}
