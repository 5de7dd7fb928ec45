/*
 * Builds PhotoUploadSlidePresenter instances for Dagger from ten Providers, one per constructor
 * argument. The constructor or create() stores the Providers. get() pulls one value from each, in
 * the presenter constructor's order, and passes them to newInstance, which does the actual
 * construction. Because newInstance is static, a presenter can also be built from plain values
 * without any Provider.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation;

import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.objects.Slide;
import ru.quarevio.android.wizard.objects.UserResponse;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractorInput;

public final class PhotoUploadSlidePresenter_Factory implements Factory<PhotoUploadSlidePresenter> {
  /**
   * The held Providers are only read inside get(), so none is asked for a value until a presenter
   * is requested.
   */
  private final Provider<PhotoUploadSlideViewInput> viewProvider;

  private final Provider<SlideRouter> routerProvider;

  private final Provider<PhotoUploadSlideInteractorInput> interactorProvider;

  private final Provider<SlideModuleOutput> moduleOutputProvider;

  private final Provider<Slide> slideProvider;

  private final Provider<HashMap<String, UserResponse>> savedResponsesProvider;

  private final Provider<WizardGlobalInfo> wizardGlobalInfoProvider;

  private final Provider<QuestionStateListener> questionStateListenerProvider;

  /**
   * Despite its name, this field is the Provider wrapper; the PhotoActionsViewProvider value
   * itself is what newInstance receives under the same name.
   */
  private final Provider<PhotoActionsViewProvider> photoActionsViewProvider;

  /**
   * This is likewise a Provider of ResourceProvider, not the ResourceProvider that reaches the
   * presenter.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public PhotoUploadSlidePresenter_Factory(
      Provider<PhotoUploadSlideViewInput> viewProvider,
      Provider<SlideRouter> routerProvider,
      Provider<PhotoUploadSlideInteractorInput> interactorProvider,
      Provider<SlideModuleOutput> moduleOutputProvider,
      Provider<Slide> slideProvider,
      Provider<HashMap<String, UserResponse>> savedResponsesProvider,
      Provider<WizardGlobalInfo> wizardGlobalInfoProvider,
      Provider<QuestionStateListener> questionStateListenerProvider,
      Provider<PhotoActionsViewProvider> photoActionsViewProvider,
      Provider<ResourceProvider> resourceProvider) {
    // The Providers are stored as given, without null checks, so a null Provider fails only when
    // get() dereferences it.
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.moduleOutputProvider = moduleOutputProvider;
    this.slideProvider = slideProvider;
    this.savedResponsesProvider = savedResponsesProvider;
    this.wizardGlobalInfoProvider = wizardGlobalInfoProvider;
    this.questionStateListenerProvider = questionStateListenerProvider;
    this.photoActionsViewProvider = photoActionsViewProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PhotoUploadSlidePresenter get() {
    // Each call asks every Provider for a value, left to right, and builds a new presenter. Unless
    // a Provider caches on its own, two get() calls give two presenters with separate dependency
    // instances. The values are not null-checked here.
    return newInstance(viewProvider.get(), routerProvider.get(), interactorProvider.get(), moduleOutputProvider.get(), slideProvider.get(), savedResponsesProvider.get(), wizardGlobalInfoProvider.get(), questionStateListenerProvider.get(), photoActionsViewProvider.get(), resourceProvider.get());
  }

  /**
   * A static wrapper around the constructor, with the same argument order.
   */
  public static PhotoUploadSlidePresenter_Factory create(
      Provider<PhotoUploadSlideViewInput> viewProvider,
      Provider<SlideRouter> routerProvider,
      Provider<PhotoUploadSlideInteractorInput> interactorProvider,
      Provider<SlideModuleOutput> moduleOutputProvider,
      Provider<Slide> slideProvider,
      Provider<HashMap<String, UserResponse>> savedResponsesProvider,
      Provider<WizardGlobalInfo> wizardGlobalInfoProvider,
      Provider<QuestionStateListener> questionStateListenerProvider,
      Provider<PhotoActionsViewProvider> photoActionsViewProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new PhotoUploadSlidePresenter_Factory(viewProvider, routerProvider, interactorProvider, moduleOutputProvider, slideProvider, savedResponsesProvider, wizardGlobalInfoProvider, questionStateListenerProvider, photoActionsViewProvider, resourceProvider);
  }

  public static PhotoUploadSlidePresenter newInstance(PhotoUploadSlideViewInput view,
      SlideRouter router, PhotoUploadSlideInteractorInput interactor,
      SlideModuleOutput moduleOutput, Slide slide, HashMap<String, UserResponse> savedResponses,
      WizardGlobalInfo wizardGlobalInfo, QuestionStateListener questionStateListener,
      PhotoActionsViewProvider photoActionsViewProvider, ResourceProvider resourceProvider) {
    // The presenter receives the values in exactly this order, so get() and any direct caller must
    // keep to this parameter list.
    return new PhotoUploadSlidePresenter(view, router, interactor, moduleOutput, slide, savedResponses, wizardGlobalInfo, questionStateListener, photoActionsViewProvider, resourceProvider);
  }
}
