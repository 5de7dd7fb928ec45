/*
 * Builds DefaultSlidePresenter instances from nine injected providers. The constructor and create
 * only store the providers, and each get call pulls one value from every provider and passes them
 * to the presenter constructor in a fixed order. The factory keeps no instance of its own, so
 * whether two presenters share a view, slide or response map depends only on how the supplied
 * providers are scoped. newInstance skips the providers for callers that already hold the values.
 */
package ru.quarevio.android.wizard.slide.def.presentation;

import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.objects.Slide;
import ru.quarevio.android.wizard.objects.UserResponse;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractorInput;

public final class DefaultSlidePresenter_Factory implements Factory<DefaultSlidePresenter> {
  private final Provider<DefaultSlideViewInput> viewProvider;

  private final Provider<SlideRouter> routerProvider;

  private final Provider<DefaultSlideInteractorInput> interactorProvider;

  private final Provider<SlideModuleOutput> moduleOutputProvider;

  private final Provider<Slide> slideProvider;

  /**
   * Map of saved answers keyed by String; the presenter receives whatever map object this provider
   * returns, and nothing here copies it.
   */
  private final Provider<HashMap<String, UserResponse>> savedResponsesProvider;

  private final Provider<WizardGlobalInfo> wizardGlobalInfoProvider;

  private final Provider<QuestionStateListener> questionStateListenerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get runs.
   */
  public DefaultSlidePresenter_Factory(Provider<DefaultSlideViewInput> viewProvider,
      Provider<SlideRouter> routerProvider,
      Provider<DefaultSlideInteractorInput> interactorProvider,
      Provider<SlideModuleOutput> moduleOutputProvider, Provider<Slide> slideProvider,
      Provider<HashMap<String, UserResponse>> savedResponsesProvider,
      Provider<WizardGlobalInfo> wizardGlobalInfoProvider,
      Provider<QuestionStateListener> questionStateListenerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.moduleOutputProvider = moduleOutputProvider;
    this.slideProvider = slideProvider;
    this.savedResponsesProvider = savedResponsesProvider;
    this.wizardGlobalInfoProvider = wizardGlobalInfoProvider;
    this.questionStateListenerProvider = questionStateListenerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DefaultSlidePresenter get() {
    // Every call fetches all nine values again, so an unscoped provider yields a fresh object for
    // each presenter; the argument order must match the presenter constructor's parameter order.
    return new DefaultSlidePresenter(viewProvider.get(), routerProvider.get(),
        interactorProvider.get(), moduleOutputProvider.get(), slideProvider.get(),
        savedResponsesProvider.get(), wizardGlobalInfoProvider.get(),
        questionStateListenerProvider.get(), resourceProvider.get());
  }

  /**
   * Equivalent to the public constructor: it keeps the providers as given and resolves nothing
   * yet.
   */
  public static DefaultSlidePresenter_Factory create(Provider<DefaultSlideViewInput> viewProvider,
      Provider<SlideRouter> routerProvider,
      Provider<DefaultSlideInteractorInput> interactorProvider,
      Provider<SlideModuleOutput> moduleOutputProvider, Provider<Slide> slideProvider,
      Provider<HashMap<String, UserResponse>> savedResponsesProvider,
      Provider<WizardGlobalInfo> wizardGlobalInfoProvider,
      Provider<QuestionStateListener> questionStateListenerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new DefaultSlidePresenter_Factory(viewProvider, routerProvider, interactorProvider, moduleOutputProvider, slideProvider, savedResponsesProvider, wizardGlobalInfoProvider, questionStateListenerProvider, resourceProvider);
  }

  /**
   * Builds a presenter directly from ready values with no provider involved, in the same argument
   * order that get uses.
   */
  public static DefaultSlidePresenter newInstance(DefaultSlideViewInput view, SlideRouter router,
      DefaultSlideInteractorInput interactor, SlideModuleOutput moduleOutput, Slide slide,
      HashMap<String, UserResponse> savedResponses, WizardGlobalInfo wizardGlobalInfo,
      QuestionStateListener questionStateListener, ResourceProvider resourceProvider) {
    return new DefaultSlidePresenter(view, router, interactor, moduleOutput, slide, savedResponses, wizardGlobalInfo, questionStateListener, resourceProvider);
  }
}
