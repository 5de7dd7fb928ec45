/*
 * Builds the dependency graph for one photo-upload slide. Runtime objects given to the constructor
 * are handed back unchanged by the provider methods, and the nested Declarations interface binds
 * interfaces to concrete classes. PhotoUploadSlidePresenter is bound three times, so the view, the
 * slide host and the interactor share one SlideLevel instance. Time-table, suggestion and
 * time-range listeners are provided as null.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject

import android.content.ContentResolver

import dagger.Binds
import dagger.Module
import dagger.Provides

import java.util.HashMap

import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.listeners.PhotoActionsViewProvider
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleInput
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractor
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractorInput
import ru.quarevio.android.wizard.slide.photoupload.domain.PhotoUploadSlideInteractorOutput
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlidePresenter
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewInput
import ru.quarevio.android.wizard.slide.photoupload.presentation.PhotoUploadSlideViewOutput
import ru.quarevio.android.wizard.views.WizardTimeRangeView

/**
 * The constructor takes arguments, so an instance must be passed to the component builder.
 * Including Declarations puts the abstract bindings in the same graph.
 */
@Module(includes = [PhotoUploadSlideModule.Declarations::class])
class PhotoUploadSlideModule(
    private val viewInput: PhotoUploadSlideViewInput,
    private val router: SlideRouter,
    private val slide: Slide,
    private val savedResponses: HashMap<String, UserResponse>,
    private val wizardGlobalInfo: WizardGlobalInfo,
    private val photoActionsViewProvider: PhotoActionsViewProvider,
    private val contentResolver: ContentResolver
) {

    @Provides
    @SlideLevel
    fun provideViewInput(): PhotoUploadSlideViewInput {
        return viewInput
    }

    @Provides
    @SlideLevel
    fun provideRouter(): SlideRouter {
        return router
    }

    @Provides
    @SlideLevel
    fun provideSlide(): Slide {
        return slide
    }

    /**
     * The same map object given to the constructor is returned, so writes through the injected map
     * reach the caller who built the module.
     */
    @Provides
    @SlideLevel
    fun provideSavedResponses(): HashMap<String, UserResponse> {
        return savedResponses
    }

    @Provides
    @SlideLevel
    fun provideWizardGlobalInfo(): WizardGlobalInfo {
        return wizardGlobalInfo
    }

    @Provides
    @SlideLevel
    fun providePhotoActionsViewProvider(): PhotoActionsViewProvider {
        return photoActionsViewProvider
    }

    @Provides
    @SlideLevel
    fun provideContentResolver(): ContentResolver {
        return contentResolver
    }

    /**
     * Under SlideLevel scope this default customization is created once per component.
     */
    @Provides
    @SlideLevel
    fun provideSlideCustomization(): SlideCustomization = SlideCustomization()

    /**
     * A null here gives the slide's question views no time-table click handler.
     */
    @Provides
    @SlideLevel
    fun provideOnTimeTableQuestionClickListener(): OnTimeTableQuestionClickListener? = null

    @Provides
    @SlideLevel
    fun provideSuggestClickListener(): OnSuggestClickListener? = null

    @Provides
    @SlideLevel
    fun provideTimeRangeClickListener(): WizardTimeRangeView.OnTimeRangeClickListener? = null

    /**
     * Bindings Dagger resolves without a module instance, each mapping an interface to a concrete
     * class it can build.
     */
    @Module
    interface Declarations {
        @Binds
        @SlideLevel
        fun bindQuestionViewFactory(factory: WizardQuestionViewFactoryImpl): WizardQuestionViewFactory

        @Binds
        @SlideLevel
        fun bindViewOutput(viewOutput: PhotoUploadSlidePresenter): PhotoUploadSlideViewOutput

        /**
         * This is the same presenter instance bound as PhotoUploadSlideViewOutput, not a second
         * object.
         */
        @Binds
        @SlideLevel
        fun bindSlideModuleInput(moduleInput: PhotoUploadSlidePresenter): SlideModuleInput

        @Binds
        @SlideLevel
        fun bindInteractorInput(interactor: PhotoUploadSlideInteractor): PhotoUploadSlideInteractorInput

        /**
         * The interactor takes this through Lazy, so the presenter is only fetched on the
         * interactor's first get().
         */
        @Binds
        @SlideLevel
        fun bindInteractorOutput(presenter: PhotoUploadSlidePresenter): PhotoUploadSlideInteractorOutput

    }
}
