/*
 * Builds and holds the dependency graph for the wizard fragment screen. A Builder collects a
 * WizardFragmentModule and a parent WizardComponent, then the constructor wires every provider
 * once in initialize. Module bindings and the presenter are wrapped in DoubleCheck, so each is
 * created at most once per component instance. Values taken from the parent component go through
 * small forwarding providers that ask the parent again on every get. The presenter and the
 * interactor need each other, so a DelegateFactory placeholder stands in for the presenter until
 * its real provider is set at the end of initialize.
 */
package ru.quarevio.android.wizard.core.inject;

import com.squareup.picasso.Picasso;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.core.domain.WizardInteractor;
import ru.quarevio.android.wizard.core.domain.WizardInteractorInput;
import ru.quarevio.android.wizard.core.domain.WizardInteractor_Factory;
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase;
import ru.quarevio.android.wizard.core.presentation.WizardPresenter;
import ru.quarevio.android.wizard.core.presentation.WizardPresenter_Factory;
import ru.quarevio.android.wizard.core.presentation.WizardRouter;
import ru.quarevio.android.wizard.core.presentation.WizardViewInput;
import ru.quarevio.android.wizard.core.presentation.view.WizardFragment;
import ru.quarevio.android.wizard.core.presentation.view.WizardFragment_MembersInjector;
import ru.quarevio.android.wizard.factories.WizardSlideViewFactory;
import ru.quarevio.android.wizard.inject.WizardComponent;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.listeners.WizardStateListener;
import ru.quarevio.android.wizard.objects.CancellableWizardConfig;
import ru.quarevio.android.wizard.objects.IconCache;
import ru.quarevio.android.wizard.objects.UploadableImage;
import ru.quarevio.android.wizard.objects.WizardParameters;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.views.map.MapViewCallback;

public final class DaggerWizardFragmentComponent implements WizardFragmentComponent {
  private Provider<WizardNetworkProvider> provideNetworkProvider;

  private Provider<WizardParameters> provideWizardParametersProvider;

  private Provider<WizardPostSubmitUseCase> provideWizardPostSubmitUseCaseProvider;

  private Provider<IconCache> provideIconCacheProvider;

  /**
   * Not scoped: each get builds a new WizardInteractor. The presenter therefore reaches the
   * interactor only through bindInteractorInputProvider, which caches one.
   */
  private Provider<WizardInteractor> wizardInteractorProvider;

  private Provider<WizardInteractorInput> bindInteractorInputProvider;

  private Provider<WizardRouter> provideRouterProvider;

  private Provider<Set<WizardStateListener>> provideWizardStateListenersProvider;

  private Provider<UploadableImage> provideProgressContainerAdditionalImageProvider;

  private Provider<WizardExceptionLogger> provideExceptionLoggerProvider;

  private Provider<String> provideScreenTitleProvider;

  private Provider<CancellableWizardConfig> provideCancellableWizardConfigProvider;

  private Provider<Boolean> provideShouldSetBackArrowVisibilityProvider;

  /**
   * Holds a DelegateFactory whose delegate is set once, inside initialize. Any get before that
   * point fails in DelegateFactory, so nothing may read it earlier.
   */
  private Provider<WizardPresenter> wizardPresenterProvider;

  private Provider<WizardViewInput> provideViewInputProvider;

  private Provider<QuestionStateListener> provideQuestionStateListenerProvider;

  private Provider<WizardSlideViewFactory> provideSlideViewFactoryProvider;

  /**
   * Kept for the component getters and for fragment injection, which read the parent directly
   * instead of through the forwarding providers.
   */
  private final WizardComponent wizardComponent;

  /**
   * Private, so it is reached only through Builder.build, after both arguments have been checked.
   */
  private DaggerWizardFragmentComponent(WizardFragmentModule wizardFragmentModuleParam,
      WizardComponent wizardComponentParam) {
    this.wizardComponent = wizardComponentParam;
    initialize(wizardFragmentModuleParam, wizardComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WizardFragmentModule wizardFragmentModuleParam,
      final WizardComponent wizardComponentParam) {
    // DoubleCheck calls the module on the first get only and returns that same view input (and
    // below, router) on later gets.
    this.provideViewInputProvider =
        DoubleCheck.provider(WizardFragmentModule_ProvideViewInputFactory.create(wizardFragmentModuleParam));
    this.provideRouterProvider =
        DoubleCheck.provider(WizardFragmentModule_ProvideRouterFactory.create(wizardFragmentModuleParam));
    // The placeholder has to exist before the interactor factory is created, because that factory
    // captures the presenter provider while the presenter itself is wired last.
    this.wizardPresenterProvider = new DelegateFactory<>();
    this.provideNetworkProvider = new NetworkProvider(wizardComponentParam);
    this.provideWizardParametersProvider = new WizardParametersProvider(wizardComponentParam);
    this.provideWizardPostSubmitUseCaseProvider = new WizardPostSubmitUseCaseProvider(wizardComponentParam);
    this.provideIconCacheProvider = new IconCacheProvider(wizardComponentParam);
    // The raw Provider cast hands the presenter provider to a factory parameter of another
    // declared type. The cast is unchecked, so a mismatch would surface only when the value is
    // used.
    this.wizardInteractorProvider = WizardInteractor_Factory
        .create((Provider) wizardPresenterProvider, provideNetworkProvider, provideWizardParametersProvider,
            provideWizardPostSubmitUseCaseProvider, provideIconCacheProvider);
    // Scoping here makes every presenter get share one interactor, exposed as
    // WizardInteractorInput through the raw cast.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) wizardInteractorProvider);
    this.provideWizardStateListenersProvider = new WizardStateListenersProvider(wizardComponentParam);
    this.provideProgressContainerAdditionalImageProvider = new ProgressContainerAdditionalImageProvider(wizardComponentParam);
    this.provideExceptionLoggerProvider = new ExceptionLoggerProvider(wizardComponentParam);
    this.provideScreenTitleProvider = new ScreenTitleProvider(wizardComponentParam);
    this.provideCancellableWizardConfigProvider = new CancellableWizardConfigProvider(wizardComponentParam);
    this.provideShouldSetBackArrowVisibilityProvider = new ShouldSetBackArrowVisibilityProvider(wizardComponentParam);
    // Closes the presenter–interactor cycle. The presenter provider is scoped too, so the
    // fragment's view output, getSlideModuleOutput and the interactor all see a single presenter
    // instance. Setting the delegate a second time is rejected by DelegateFactory.
    DelegateFactory.setDelegate(wizardPresenterProvider, DoubleCheck.provider(WizardPresenter_Factory
        .create(provideViewInputProvider, provideRouterProvider, bindInteractorInputProvider,
            provideWizardStateListenersProvider, provideProgressContainerAdditionalImageProvider,
            provideExceptionLoggerProvider, provideScreenTitleProvider, provideWizardParametersProvider,
            provideCancellableWizardConfigProvider, provideShouldSetBackArrowVisibilityProvider)));
    // These two bindings do not touch the presenter, so their place after the cycle is closed does
    // not matter.
    this.provideQuestionStateListenerProvider =
        DoubleCheck.provider(WizardFragmentModule_ProvideQuestionStateListenerFactory.create(wizardFragmentModuleParam));
    this.provideSlideViewFactoryProvider =
        DoubleCheck.provider(WizardFragmentModule_ProvideSlideViewFactoryFactory.create(wizardFragmentModuleParam));
  }

  /**
   * Returns the same scoped presenter that inject places into the fragment.
   */
  @Override
  public SlideModuleOutput getSlideModuleOutput() {
    return wizardPresenterProvider.get();
  }

  @Override
  public QuestionStateListener getQuestionStateListener() {
    return provideQuestionStateListenerProvider.get();
  }

  /**
   * A null from the parent raises NullPointerException with this message instead of being
   * returned.
   */
  @Override
  public ResourceProvider getResourceProvider() {
    return Preconditions.checkNotNull(wizardComponent.provideResourceProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WizardNetworkProvider getNetworkProvider() {
    return Preconditions.checkNotNull(wizardComponent.provideNetworkProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Picasso getPicasso() {
    return Preconditions.checkNotNull(wizardComponent.providePicasso(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * No null check here, unlike the getters around it, so a null logger from the parent is passed
   * straight through. The same holds for getMapViewCallback.
   */
  @Override
  public WizardExceptionLogger getExceptionLogger() {
    return wizardComponent.provideExceptionLogger();
  }

  @Override
  public WizardParameters getWizardParameters() {
    return Preconditions.checkNotNull(wizardComponent.provideWizardParameters(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MapViewCallback getMapViewCallback() {
    return wizardComponent.provideMapViewCallback();
  }

  @Override
  public void inject(WizardFragment fragment) {
    injectWizardFragment(fragment);
  }

  /**
   * Sets the view output to the scoped presenter, then the scoped slide view factory, then a
   * Picasso fetched fresh from the parent and null-checked on each injection. The returned
   * instance is ignored by inject.
   */
  private WizardFragment injectWizardFragment(WizardFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, wizardPresenterProvider.get());
    WizardFragment_MembersInjector.injectSlideViewFactory(instance, provideSlideViewFactoryProvider.get());
    WizardFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(wizardComponent.providePicasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Forwards every get to the parent without caching and rejects null. The interactor factory
   * receives this provider, so the parent is asked each time an interactor is built.
   */
  private static class NetworkProvider implements Provider<WizardNetworkProvider> {
    private final WizardComponent wizardComponent;

    NetworkProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardNetworkProvider get() {
      return Preconditions.checkNotNull(wizardComponent.provideNetworkProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the interactor and presenter factories, and each of them triggers its own parent
   * call with a null check.
   */
  private static class WizardParametersProvider implements Provider<WizardParameters> {
    private final WizardComponent wizardComponent;

    WizardParametersProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardParameters get() {
      return Preconditions.checkNotNull(wizardComponent.provideWizardParameters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes the parent's value through unchecked, so null may reach the interactor.
   */
  private static class WizardPostSubmitUseCaseProvider implements Provider<WizardPostSubmitUseCase> {
    private final WizardComponent wizardComponent;

    WizardPostSubmitUseCaseProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public WizardPostSubmitUseCase get() {
      return wizardComponent.provideWizardPostSubmitUseCase();
    }
  }

  /**
   * Null-checked forwarder, uncached like the others.
   */
  private static class IconCacheProvider implements Provider<IconCache> {
    private final WizardComponent wizardComponent;

    IconCacheProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public IconCache get() {
      return Preconditions.checkNotNull(wizardComponent.provideIconCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The set comes from the parent on each get, and only null is rejected. An empty set is passed
   * on as is.
   */
  private static class WizardStateListenersProvider implements Provider<Set<WizardStateListener>> {
    private final WizardComponent wizardComponent;

    WizardStateListenersProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public Set<WizardStateListener> get() {
      return Preconditions.checkNotNull(wizardComponent.provideWizardStateListeners(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * No null check, so a missing image reaches the presenter as null. The exception-logger,
   * screen-title, cancellable-config and back-arrow forwarders below behave the same way.
   */
  private static class ProgressContainerAdditionalImageProvider implements Provider<UploadableImage> {
    private final WizardComponent wizardComponent;

    ProgressContainerAdditionalImageProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public UploadableImage get() {
      return wizardComponent.provideProgressContainerAdditionalImage();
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

  private static class ScreenTitleProvider implements Provider<String> {
    private final WizardComponent wizardComponent;

    ScreenTitleProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public String get() {
      return wizardComponent.provideScreenTitle();
    }
  }

  private static class CancellableWizardConfigProvider implements Provider<CancellableWizardConfig> {
    private final WizardComponent wizardComponent;

    CancellableWizardConfigProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public CancellableWizardConfig get() {
      return wizardComponent.provideCancellableWizardConfig();
    }
  }

  /**
   * Returns the boxed Boolean unchanged, so null is possible and no unboxing happens here.
   */
  private static class ShouldSetBackArrowVisibilityProvider implements Provider<Boolean> {
    private final WizardComponent wizardComponent;

    ShouldSetBackArrowVisibilityProvider(WizardComponent wizardComponent) {
      this.wizardComponent = wizardComponent;
    }

    @Override
    public Boolean get() {
      return wizardComponent.provideShouldSetBackArrowVisibility();
    }
  }

  /**
   * Both setters reject null at once. Build then fails with checkBuilderRequirement if either
   * value was never set. Each build call makes a new component with its own scoped instances.
   */
  public static final class Builder {
    private WizardFragmentModule wizardFragmentModule;

    private WizardComponent wizardComponent;

    private Builder() {
    }

    public Builder wizardFragmentModule(WizardFragmentModule wizardFragmentModule) {
      this.wizardFragmentModule = Preconditions.checkNotNull(wizardFragmentModule);
      return this;
    }

    public Builder wizardComponent(WizardComponent wizardComponent) {
      this.wizardComponent = Preconditions.checkNotNull(wizardComponent);
      return this;
    }

    public WizardFragmentComponent build() {
      Preconditions.checkBuilderRequirement(wizardFragmentModule, WizardFragmentModule.class);
      Preconditions.checkBuilderRequirement(wizardComponent, WizardComponent.class);
      return new DaggerWizardFragmentComponent(wizardFragmentModule, wizardComponent);
    }
  }
}
