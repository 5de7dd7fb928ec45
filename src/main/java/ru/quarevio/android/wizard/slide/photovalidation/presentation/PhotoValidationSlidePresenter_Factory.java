/*
 * Builds PhotoValidationSlidePresenter instances for the dependency graph by holding one
 * javax.inject Provider per constructor argument. The constructor and create only store the eleven
 * providers, and no dependency is looked up until get runs. get then pulls one value from each
 * provider and passes them to the presenter constructor in a fixed order. newInstance does the
 * same with values the caller already holds. Adding or reordering a presenter constructor
 * parameter means updating the field list, both constructor-style argument lists and get together.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation;

import dagger.internal.Factory;

import java.util.HashMap;

import javax.inject.Provider;

import ru.quarevio.android.utils.resources.ResourceProvider;
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider;
import ru.quarevio.android.wizard.listeners.QuestionStateListener;
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger;
import ru.quarevio.android.wizard.objects.Slide;
import ru.quarevio.android.wizard.objects.UserResponse;
import ru.quarevio.android.wizard.objects.WizardGlobalInfo;
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput;
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter;
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractorInput;

/**
 * Implements dagger's Factory, so the graph calls get whenever a presenter is needed. The class
 * keeps no presenter and caches nothing, so any scoping comes from whatever wraps this factory.
 */
public final class PhotoValidationSlidePresenter_Factory implements Factory<PhotoValidationSlidePresenter> {
    /**
     * Each field below is final and set once in the constructor. Each provider's get is called
     * once per presenter built, never at construction time.
     */
    private final Provider<PhotoValidationSlideViewInput> viewProvider;
    private final Provider<SlideRouter> routerProvider;
    private final Provider<PhotoValidationSlideInteractorInput> interactorProvider;
    private final Provider<SlideModuleOutput> moduleOutputProvider;
    private final Provider<Slide> slideProvider;
    /**
     * Supplies the map handed to the presenter as savedResponses; the factory passes along
     * whatever map the provider returns and neither reads nor changes it.
     */
    private final Provider<HashMap<String, UserResponse>> savedResponsesProvider;
    private final Provider<WizardGlobalInfo> wizardGlobalInfoProvider;
    private final Provider<QuestionStateListener> questionStateListenerProvider;
    private final Provider<PhotoActionsViewProvider> photoActionsViewProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<WizardExceptionLogger> exceptionLoggerProvider;

    public PhotoValidationSlidePresenter_Factory(Provider<PhotoValidationSlideViewInput> viewProvider, Provider<SlideRouter> routerProvider, Provider<PhotoValidationSlideInteractorInput> interactorProvider, Provider<SlideModuleOutput> moduleOutputProvider, Provider<Slide> slideProvider, Provider<HashMap<String, UserResponse>> savedResponsesProvider, Provider<WizardGlobalInfo> wizardGlobalInfoProvider, Provider<QuestionStateListener> questionStateListenerProvider, Provider<PhotoActionsViewProvider> photoActionsViewProvider, Provider<ResourceProvider> resourceProvider, Provider<WizardExceptionLogger> exceptionLoggerProvider) {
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
        this.exceptionLoggerProvider = exceptionLoggerProvider;
    }

    /**
     * Every call constructs a new presenter. Two calls share a dependency only if the matching
     * provider returns the same object twice.
     */
    @Override
    public PhotoValidationSlidePresenter get() {
        // Java evaluates the arguments left to right, so one get makes exactly eleven provider
        // calls before the constructor runs. An exception from any of them means no presenter is
        // built.
        return new PhotoValidationSlidePresenter(
                viewProvider.get(),
                routerProvider.get(),
                interactorProvider.get(),
                moduleOutputProvider.get(),
                slideProvider.get(),
                savedResponsesProvider.get(),
                wizardGlobalInfoProvider.get(),
                questionStateListenerProvider.get(),
                photoActionsViewProvider.get(),
                resourceProvider.get(),
                exceptionLoggerProvider.get());
    }

    /**
     * Static equivalent of the constructor; it stores the same eleven providers and resolves none
     * of them.
     */
    public static PhotoValidationSlidePresenter_Factory create(Provider<PhotoValidationSlideViewInput> viewProvider, Provider<SlideRouter> routerProvider, Provider<PhotoValidationSlideInteractorInput> interactorProvider, Provider<SlideModuleOutput> moduleOutputProvider, Provider<Slide> slideProvider, Provider<HashMap<String, UserResponse>> savedResponsesProvider, Provider<WizardGlobalInfo> wizardGlobalInfoProvider, Provider<QuestionStateListener> questionStateListenerProvider, Provider<PhotoActionsViewProvider> photoActionsViewProvider, Provider<ResourceProvider> resourceProvider, Provider<WizardExceptionLogger> exceptionLoggerProvider) {
        return new PhotoValidationSlidePresenter_Factory(viewProvider, routerProvider, interactorProvider, moduleOutputProvider, slideProvider, savedResponsesProvider, wizardGlobalInfoProvider, questionStateListenerProvider, photoActionsViewProvider, resourceProvider, exceptionLoggerProvider);
    }

    /**
     * Skips providers entirely: the caller passes ready instances and gets a presenter built from
     * them directly, with no lookup or scoping applied.
     */
    public static PhotoValidationSlidePresenter newInstance(PhotoValidationSlideViewInput view, SlideRouter router, PhotoValidationSlideInteractorInput interactor, SlideModuleOutput moduleOutput, Slide slide, HashMap<String, UserResponse> savedResponses, WizardGlobalInfo wizardGlobalInfo, QuestionStateListener questionStateListener, PhotoActionsViewProvider photoActionsView, ResourceProvider resourceProvider, WizardExceptionLogger exceptionLogger) {
        return new PhotoValidationSlidePresenter(view, router, interactor, moduleOutput, slide, savedResponses, wizardGlobalInfo, questionStateListener, photoActionsView, resourceProvider, exceptionLogger);
    }
}
