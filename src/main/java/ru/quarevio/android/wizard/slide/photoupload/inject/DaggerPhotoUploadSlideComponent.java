/*
 * Wires the photo upload slide. The builder takes a PhotoUploadSlideModule and a parent
 * WizardFragmentComponent, initialize turns both into providers, and inject uses those providers
 * to fill a PhotoUploadSlideFragment. Values from the module and the presenter and interactor
 * chain are wrapped in DoubleCheck, so one component creates each of them once and then reuses it.
 * Values from the parent component are fetched through small adapter classes on every call. The
 * presenter and the interactor refer to each other, and a DelegateFactory placeholder resolves
 * this: initialize fills it in after the interactor provider exists.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject;

import android.content.ContentResolver;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.viper.base.BaseViperFragment_MembersInjector;
import ru.quarevio.android.wizard.adapters.AddPhotoRecyclerAdapter;
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl;
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl_Factory;
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener;
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener;
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.objects.Slide;
import ru.quarevio.android.wizard.objects.SlideCustomization;
import ru.quarevio.android.wizard.objects.UserResponse;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractor;
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractorInput;
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractor_Factory;
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlidePresenter;
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlidePresenter_Factory;
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewInput;
import ru.quarevio.android.wizard.slide.photoupload.presentation.view.PhotoUploadSlideFragment;
import ru.quarevio.android.wizard.slide.photoupload.presentation.view.PhotoUploadSlideFragment_MembersInjector;
import ru.quarevio.android.wizard.views.WizardTimeRangeView;
import ru.quarevio.android.wizard.views.map.MapViewCallback;

public final class DaggerPhotoUploadSlideComponent implements PhotoUploadSlideComponent {
  private Provider<PhotoUploadSlideViewInput> provideViewInputProvider;

  private Provider<SlideRouter> provideRouterProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<PhotoUploadSlideInteractorInput> bindInteractorInputProvider;

  private Provider<SlideModuleOutput> getSlideModuleOutputProvider;

  private Provider<Slide> provideSlideProvider;

  private Provider<HashMap<String, UserResponse>> provideSavedResponsesProvider;

  private Provider<WizardGlobalInfo> provideWizardGlobalInfoProvider;

  private Provider<QuestionStateListener> getQuestionStateListenerProvider;

  private Provider<PhotoActionsViewProvider> providePhotoActionsViewProvider;

  private Provider<ResourceProvider> getResourceProvider;

  /**
   * Holds a DelegateFactory rather than a plain provider, so it can be handed to the interactor
   * factory before the presenter's real provider exists; a get on it before setDelegate runs in
   * initialize fails with IllegalStateException.
   */
  private Provider<PhotoUploadSlidePresenter> photoUploadSlidePresenterProvider;

  /**
   * Unscoped, so each get builds a new interactor; the presenter reaches the interactor only
   * through bindInteractorInputProvider, which caches one.
   */
  private Provider<PhotoUploadSlideInteractor> photoUploadSlideInteractorProvider;

  private Provider<OnSuggestClickListener> provideSuggestClickListenerProvider;

  private Provider<MapViewCallback> getMapViewCallbackProvider;

  private Provider<WizardTimeRangeView.OnTimeRangeClickListener> provideTimeRangeClickListenerProvider;

  private Provider<OnTimeTableQuestionClickListener> provideOnTimeTableQuestionClickListenerProvider;

  private Provider<SlideCustomization> provideSlideCustomizationProvider;

  private Provider<WizardQuestionViewFactoryImpl> wizardQuestionViewFactoryImplProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerPhotoUploadSlideComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line reads providers assigned on earlier lines, and a field read before
   * its assignment would be captured as null inside the factory that receives it.
   */
  private void initialize(final Builder builder) {
    this.provideViewInputProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideViewInputFactory.create(builder.photoUploadSlideModule));
    this.provideRouterProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideRouterFactory.create(builder.photoUploadSlideModule));
    // The placeholder is created first so the interactor factory below can take it as its output
    // provider.
    this.photoUploadSlidePresenterProvider = new DelegateFactory<>();
    this.provideContentResolverProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideContentResolverFactory.create(builder.photoUploadSlideModule));
    // The raw cast passes the presenter's provider where an interactor output provider is
    // expected, which makes the presenter the interactor's output; the interactor factory wraps it
    // in a Lazy, so nothing is looked up yet.
    this.photoUploadSlideInteractorProvider = PhotoUploadSlideInteractor_Factory.create((Provider) photoUploadSlidePresenterProvider, provideContentResolverProvider);
    // Caches the first interactor, so the presenter and any later request share one interactor
    // input.
    this.bindInteractorInputProvider = DoubleCheck.provider((Provider) photoUploadSlideInteractorProvider);
    // Not cached here: each get asks the parent component again, and a null answer fails with a
    // NullPointerException.
    this.getSlideModuleOutputProvider = new ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getSlideModuleOutput(builder.wizardFragmentComponent);
    this.provideSlideProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideSlideFactory.create(builder.photoUploadSlideModule));
    this.provideSavedResponsesProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideSavedResponsesFactory.create(builder.photoUploadSlideModule));
    this.provideWizardGlobalInfoProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideWizardGlobalInfoFactory.create(builder.photoUploadSlideModule));
    this.getQuestionStateListenerProvider = new ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getQuestionStateListener(builder.wizardFragmentComponent);
    this.providePhotoActionsViewProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvidePhotoActionsViewProviderFactory.create(builder.photoUploadSlideModule));
    this.getResourceProvider = new ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getResourceProvider(builder.wizardFragmentComponent);
    // Closes the cycle only after all ten presenter dependencies, including the interactor input,
    // have been assigned. Tracing the first presenter request: the placeholder forwards to the
    // cached presenter provider, which builds the presenter; the presenter asks
    // bindInteractorInputProvider, which builds the interactor holding a Lazy over the
    // placeholder. When the interactor later resolves that Lazy, it gets the presenter already
    // cached, and no second presenter is built.
    DelegateFactory.setDelegate(photoUploadSlidePresenterProvider, DoubleCheck.provider(PhotoUploadSlidePresenter_Factory.create(provideViewInputProvider, provideRouterProvider, bindInteractorInputProvider, getSlideModuleOutputProvider, provideSlideProvider, provideSavedResponsesProvider, provideWizardGlobalInfoProvider, getQuestionStateListenerProvider, providePhotoActionsViewProvider, getResourceProvider)));
    this.provideSuggestClickListenerProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideSuggestClickListenerFactory.create(builder.photoUploadSlideModule));
    this.getMapViewCallbackProvider = new ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getMapViewCallback(builder.wizardFragmentComponent);
    this.provideTimeRangeClickListenerProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideTimeRangeClickListenerFactory.create(builder.photoUploadSlideModule));
    this.provideOnTimeTableQuestionClickListenerProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideOnTimeTableQuestionClickListenerFactory.create(builder.photoUploadSlideModule));
    this.provideSlideCustomizationProvider = DoubleCheck.provider(PhotoUploadSlideModule_ProvideSlideCustomizationFactory.create(builder.photoUploadSlideModule));
    // The question view factory depends only on listeners, customization and global info, not on
    // the presenter, so it sits outside the cycle and can be assigned last.
    this.wizardQuestionViewFactoryImplProvider = DoubleCheck.provider(WizardQuestionViewFactoryImpl_Factory.create(provideSuggestClickListenerProvider, getMapViewCallbackProvider, provideWizardGlobalInfoProvider, provideTimeRangeClickListenerProvider, provideOnTimeTableQuestionClickListenerProvider, provideSlideCustomizationProvider));
  }

  @Override
  public void inject(PhotoUploadSlideFragment photoUploadSlideFragment) {
    injectPhotoUploadSlideFragment(photoUploadSlideFragment);
  }

  private PhotoUploadSlideFragment injectPhotoUploadSlideFragment(
      PhotoUploadSlideFragment instance) {
    // The presenter provider is cached, so the view output set here and the module input set below
    // are the same presenter object.
    BaseViperFragment_MembersInjector.injectMViewOutput(instance, photoUploadSlidePresenterProvider.get());
    BaseSlideFragment_MembersInjector.injectWizardQuestionViewFactory(instance, wizardQuestionViewFactoryImplProvider.get());
    BaseSlideFragment_MembersInjector.injectInjectedModuleInput(instance, photoUploadSlidePresenterProvider.get());
    // The adapter is created directly on every inject rather than through a provider, so each
    // injected fragment gets its own adapter.
    PhotoUploadSlideFragment_MembersInjector.injectAdapter(instance, new AddPhotoRecyclerAdapter());
    return instance;
  }

  /**
   * Collects the two required inputs: the setters reject null at once and build rejects a missing
   * one, so a component can't be created half-configured.
   */
  public static final class Builder {
    private PhotoUploadSlideModule photoUploadSlideModule;

    private WizardFragmentComponent wizardFragmentComponent;

    private Builder() {
    }

    public Builder photoUploadSlideModule(PhotoUploadSlideModule photoUploadSlideModule) {
      this.photoUploadSlideModule = Preconditions.checkNotNull(photoUploadSlideModule);
      return this;
    }

    public Builder wizardFragmentComponent(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = Preconditions.checkNotNull(wizardFragmentComponent);
      return this;
    }

    public PhotoUploadSlideComponent build() {
      // Throws IllegalStateException if the module was never set; a null value is already stopped
      // by the setter.
      Preconditions.checkBuilderRequirement(photoUploadSlideModule, PhotoUploadSlideModule.class);
      Preconditions.checkBuilderRequirement(wizardFragmentComponent, WizardFragmentComponent.class);
      return new DaggerPhotoUploadSlideComponent(this);
    }
  }

  /**
   * Adapts the parent component's getSlideModuleOutput to a Provider; it holds no cache, so every
   * get calls the parent method and turns a null answer into a NullPointerException with the given
   * message.
   */
  private static class ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getSlideModuleOutput implements Provider<SlideModuleOutput> {
    private final WizardFragmentComponent wizardFragmentComponent;

    ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getSlideModuleOutput(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public SlideModuleOutput get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getSlideModuleOutput(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the question state listener: uncached and null-checked.
   */
  private static class ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getQuestionStateListener implements Provider<QuestionStateListener> {
    private final WizardFragmentComponent wizardFragmentComponent;

    ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getQuestionStateListener(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public QuestionStateListener get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getQuestionStateListener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the resource provider: uncached and null-checked.
   */
  private static class ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getResourceProvider implements Provider<ResourceProvider> {
    private final WizardFragmentComponent wizardFragmentComponent;

    ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getResourceProvider(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public ResourceProvider get() {
      return Preconditions.checkNotNull(wizardFragmentComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the map view callback; it is uncached like the others but has no null check.
   */
  private static class ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getMapViewCallback implements Provider<MapViewCallback> {
    private final WizardFragmentComponent wizardFragmentComponent;

    ru_quarevio_android_wizard_core_inject_WizardFragmentComponent_getMapViewCallback(WizardFragmentComponent wizardFragmentComponent) {
      this.wizardFragmentComponent = wizardFragmentComponent;
    }

    @Override
    public MapViewCallback get() {
      // A null callback from the parent is returned unchanged and reaches the question view
      // factory.
      return wizardFragmentComponent.getMapViewCallback();
    }
  }
}
