/*
 * Wires the photo validation slide: a component built from a PhotoValidationSlideModule and a
 * parent WizardFragmentComponent that injects a PhotoValidationSlideFragment. initialize builds
 * all providers once. Slide-level objects come from module factories, while the network provider,
 * logger, parameters, module output, question state listener, resources and map callback are read
 * from the parent through small adapter classes. The presenter and interactor depend on each
 * other, so the presenter provider starts as an empty DelegateFactory, the interactor receives it
 * lazily, and the real presenter factory is plugged in afterwards. inject then writes the
 * presenter, question view factory, Picasso and logger into the fragment.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject;

import android.content.ContentResolver;
import android.content.Context;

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
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider;
import ru.quarevio.android.wizard.objects.Slide;
import ru.quarevio.android.wizard.objects.SlideCustomization;
import ru.quarevio.android.wizard.objects.UserResponse;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.objects.WizardParameters;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractor;
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractorInput;
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractor_Factory;
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlidePresenter;
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlidePresenter_Factory;
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewInput;
import ru.quarevio.android.wizard.slide.photovalidation.presentation.view.PhotoValidationSlideFragment;
import ru.quarevio.android.wizard.slide.photovalidation.presentation.view.PhotoValidationSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.views.WizardTimeRangeView;
import ru.quarevio.android.wizard.views.map.MapViewCallback;

/**
 * One instance keeps one presenter, interactor and question view factory for its whole life,
 * because their providers are cached. Building a new component gives new ones.
 */
public final class DaggerPhotoValidationSlideComponent implements PhotoValidationSlideComponent {
  /**
   * Kept after initialize because injection reads Picasso and the exception logger directly from
   * the parent instead of through a provider field.
   */
  private final WizardFragmentComponent wizardFragmentComponent;

  /**
   * Fields are not final because initialize assigns them after the constructor has stored the
   * parent. They are all set before the constructor returns.
   */
  private Provider<PhotoValidationSlideViewInput> provideViewInputProvider;

  private Provider<SlideRouter> provideRouterProvider;

  private Provider<PhotoValidationSlidePresenter> photoValidationSlidePresenterProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<Context> provideContextProvider;

  private Provider<WizardNetworkProvider> getNetworkProvider;

  private Provider<WizardExceptionLogger> getExceptionLoggerProvider;

  private Provider<WizardParameters> getWizardParametersProvider;

  private Provider<PhotoValidationSlideInteractor> photoValidationSlideInteractorProvider;

  private Provider<PhotoValidationSlideInteractorInput> bindInteractorInputProvider;

  private Provider<SlideModuleOutput> getSlideModuleOutputProvider;

  private Provider<Slide> provideSlideProvider;

  private Provider<HashMap<String, UserResponse>> provideSavedResponsesProvider;

  private Provider<WizardGlobalInfo> provideWizardGlobalInfoProvider;

  private Provider<QuestionStateListener> getQuestionStateListenerProvider;

  private Provider<PhotoActionsViewProvider> providePhotoActionsViewProvider;

  private Provider<ResourceProvider> getResourceProvider;

  private Provider<OnSuggestClickListener> provideSuggestClickListenerProvider;

  private Provider<MapViewCallback> getMapViewCallbackProvider;

  private Provider<WizardTimeRangeView.OnTimeRangeClickListener> provideTimeRangeClickListenerProvider;

  private Provider<OnTimeTableQuestionClickListener> provideOnTimeTableQuestionClickListenerProvider;

  private Provider<SlideCustomization> provideSlideCustomizationProvider;

  private Provider<WizardQuestionViewFactoryImpl> wizardQuestionViewFactoryImplProvider;

  /**
   * Private, so the only way to get an instance is Builder.build, which has already checked that
   * both inputs are present.
   */
  private DaggerPhotoValidationSlideComponent(PhotoValidationSlideModule photoValidationSlideModuleParam, WizardFragmentComponent wizardFragmentComponentParam) {
    this.wizardFragmentComponent = wizardFragmentComponentParam;
    initialize(photoValidationSlideModuleParam, wizardFragmentComponentParam);

  }

  /**
   * A new Builder is needed for each component, because build does not reset its fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PhotoValidationSlideModule photoValidationSlideModuleParam,
      final WizardFragmentComponent wizardFragmentComponentParam) {
    // DoubleCheck.provider makes each module result a per-component singleton: the first get calls
    // the module, and later calls return that same object.
    this.provideViewInputProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideViewInputFactory.create(photoValidationSlideModuleParam));
    this.provideRouterProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideRouterFactory.create(photoValidationSlideModuleParam));
    // An empty placeholder that must exist before the interactor factory below captures it. A get
    // on it before setDelegate runs fails with an exception, so nothing here may resolve it during
    // initialize.
    this.photoValidationSlidePresenterProvider = new DelegateFactory<>();
    this.provideContentResolverProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideContentResolverFactory.create(photoValidationSlideModuleParam));
    this.provideContextProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideContextFactory.create(photoValidationSlideModuleParam));
    // Parent-backed providers are not cached. Each get asks the parent component again.
    this.getNetworkProvider = new NetworkProviderProvider(wizardFragmentComponentParam);
    this.getExceptionLoggerProvider = new ExceptionLoggerProvider(wizardFragmentComponentParam);
    this.getWizardParametersProvider = new WizardParametersProvider(wizardFragmentComponentParam);
    // The raw cast passes the presenter placeholder in as the interactor's output provider.
    // Because the interactor factory wraps it in DoubleCheck.lazy, the presenter is looked up only
    // when the interactor first uses its output, which is after setDelegate has run.
    this.photoValidationSlideInteractorProvider = PhotoValidationSlideInteractor_Factory.create((Provider) photoValidationSlidePresenterProvider, provideContentResolverProvider, provideContextProvider, getNetworkProvider, getExceptionLoggerProvider, getWizardParametersProvider);
    // Caching is applied here, not inside the interactor factory, so every consumer of the
    // interactor input binding shares one interactor. The raw cast exposes that interactor under
    // its input type.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) photoValidationSlideInteractorProvider);
    this.getSlideModuleOutputProvider = new SlideModuleOutputProvider(wizardFragmentComponentParam);
    this.provideSlideProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideSlideFactory.create(photoValidationSlideModuleParam));
    this.provideSavedResponsesProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideSavedResponsesFactory.create(photoValidationSlideModuleParam));
    this.provideWizardGlobalInfoProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideWizardGlobalInfoFactory.create(photoValidationSlideModuleParam));
    this.getQuestionStateListenerProvider = new QuestionStateListenerProvider(wizardFragmentComponentParam);
    this.providePhotoActionsViewProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvidePhotoActionsViewProviderFactory.create(photoValidationSlideModuleParam));
    this.getResourceProvider = new ResourceProviderProvider(wizardFragmentComponentParam);
    // Closes the cycle. From now on the placeholder forwards to a cached presenter factory that
    // receives the interactor input provider, so the presenter and the interactor each hold one
    // shared instance of the other. The exception logger provider is shared with the interactor
    // but, being uncached, is asked again on each get.
    DelegateFactory.setDelegate(photoValidationSlidePresenterProvider, DoubleCheck.provider(PhotoValidationSlidePresenter_Factory.create(provideViewInputProvider, provideRouterProvider, bindInteractorInputProvider, getSlideModuleOutputProvider, provideSlideProvider, provideSavedResponsesProvider, provideWizardGlobalInfoProvider, getQuestionStateListenerProvider, providePhotoActionsViewProvider, getResourceProvider, getExceptionLoggerProvider)));
    this.provideSuggestClickListenerProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideSuggestClickListenerFactory.create(photoValidationSlideModuleParam));
    this.getMapViewCallbackProvider = new MapViewCallbackProvider(wizardFragmentComponentParam);
    this.provideTimeRangeClickListenerProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideTimeRangeClickListenerFactory.create(photoValidationSlideModuleParam));
    this.provideOnTimeTableQuestionClickListenerProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideOnTimeTableQuestionClickListenerFactory.create(photoValidationSlideModuleParam));
    this.provideSlideCustomizationProvider = DoubleCheck.provider(PhotoValidationSlideModule_ProvideSlideCustomizationFactory.create(photoValidationSlideModuleParam));
    // The question view factory has its own click listeners, map callback and customization. It
    // shares only the cached global info provider with the presenter, so both see the same
    // WizardGlobalInfo object.
    this.wizardQuestionViewFactoryImplProvider = DoubleCheck.provider(WizardQuestionViewFactoryImpl_Factory.create(provideSuggestClickListenerProvider, getMapViewCallbackProvider, provideWizardGlobalInfoProvider, provideTimeRangeClickListenerProvider, provideOnTimeTableQuestionClickListenerProvider, provideSlideCustomizationProvider));
  }

  @Override
  public void inject(PhotoValidationSlideFragment fragment) {
    injectPhotoValidationSlideFragment(fragment);
  }

  /**
   * The presenter is set twice, once as the view output and once as the injected module input.
   * Because its provider is cached, both fields hold the same object. The parent's Picasso result
   * is checked for null, while the exception logger is passed through without a check.
   */
  private PhotoValidationSlideFragment injectPhotoValidationSlideFragment(
      PhotoValidationSlideFragment instance) {
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, photoValidationSlidePresenterProvider.get());
    BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryImplProvider.get());
    BaseSlideFragment_MembersInjector.injectInjectedModuleInput(instance, photoValidationSlidePresenterProvider.get());
    PhotoValidationSlideFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(wizardFragmentComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    PhotoValidationSlideFragment_MembersInjector.injectExceptionLogger(instance, wizardFragmentComponent.getExceptionLogger());
    return instance;
  }

  /**
   * Both setters reject null at once, and build throws if either was never called, so a built
   * component always has a module and a parent.
   */
  public static final class Builder {
    private PhotoValidationSlideModule photoValidationSlideModule;

    private WizardFragmentComponent wizardFragmentComponent;

    private Builder() {
    }

    public Builder photoValidationSlideModule(PhotoValidationSlideModule photoValidationSlideModule) {
      this.photoValidationSlideModule = Preconditions.checkNotNull(photoValidationSlideModule);
      return this;
    }

    public Builder wizardFragmentComponent(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = Preconditions.checkNotNull(wizardFragmentComponent);
      return this;
    }

    /**
     * Each call builds a separate component with its own cached presenter, interactor and factory,
     * even when the same module and parent are reused.
     */
    public PhotoValidationSlideComponent build() {
      Preconditions.checkBuilderRequirement(photoValidationSlideModule, PhotoValidationSlideModule.class);
      Preconditions.checkBuilderRequirement(wizardFragmentComponent, WizardFragmentComponent.class);
      return new DaggerPhotoValidationSlideComponent(photoValidationSlideModule, wizardFragmentComponent);
    }
  }

  /**
   * Adapts the parent's network provider getter to a Provider and throws if the parent returns
   * null.
   */
  private static class NetworkProviderProvider implements Provider<WizardNetworkProvider> {
    private final WizardFragmentComponent wizardFragmentComponent;

    NetworkProviderProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public WizardNetworkProvider get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getNetworkProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike most adapters here, hands the parent's logger on without a null check, so a null value
   * reaches the interactor and presenter unchanged.
   */
  private static class ExceptionLoggerProvider implements Provider<WizardExceptionLogger> {
    private final WizardFragmentComponent wizardFragmentComponent;

    ExceptionLoggerProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public WizardExceptionLogger get() {
      return wizardFragmentComponent.getExceptionLogger();
    }
  }

  /**
   * Adapts the parent's wizard parameters getter to a Provider and throws if the parent returns
   * null.
   */
  private static class WizardParametersProvider implements Provider<WizardParameters> {
    private final WizardFragmentComponent wizardFragmentComponent;

    WizardParametersProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public WizardParameters get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getWizardParameters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the parent's module output getter to a Provider and throws on a null result. Since it
   * is uncached, the presenter factory asks the parent each time it is called.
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
   * Adapts the parent's question state listener getter to a Provider and throws on a null result.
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
   * Adapts the parent's resource provider getter to a Provider and throws on a null result.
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
   * Like the logger adapter, passes the parent's map callback through without a null check, so the
   * question view factory may receive null.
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
