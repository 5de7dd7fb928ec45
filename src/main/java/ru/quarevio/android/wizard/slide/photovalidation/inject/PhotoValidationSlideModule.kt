/*
 * Supplies the slide-level object graph. Objects created outside Dagger are passed into the module
 * constructor and handed back through @Provides methods. The nested Declarations interface binds
 * interfaces to their implementations. Because the presenter class is itself @SlideLevel, one
 * presenter instance within a component serves as the slide module input, the view output and the
 * interactor output. Listeners this slide does not use are bound to null, so injection sites that
 * ask for them get null instead of a missing-binding error.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject

import android.content.ContentResolver
import android.content.Context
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
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractor
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractorInput
import ru.quarevio.android.wizard.slide.photovalidation.domain.PhotoValidationSlideInteractorOutput
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlidePresenter
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewInput
import ru.quarevio.android.wizard.slide.photovalidation.presentation.PhotoValidationSlideViewOutput
import ru.quarevio.android.wizard.views.WizardTimeRangeView

@Module(includes = [PhotoValidationSlideModule.Declarations::class])
internal class PhotoValidationSlideModule(
    private val viewInput: PhotoValidationSlideViewInput,
    private val router: SlideRouter,
    private val slide: Slide,
    private val savedResponses: HashMap<String, UserResponse>,
    private val wizardGlobalInfo: WizardGlobalInfo,
    private val photoActionsViewProvider: PhotoActionsViewProvider,
    private val contentResolver: ContentResolver,
    private val context: Context
) {

    @Provides
    @SlideLevel
    fun provideViewInput() = viewInput

    @Provides
    @SlideLevel
    fun provideRouter() = router

    @Provides
    @SlideLevel
    fun provideSlide() = slide

    @Provides
    @SlideLevel
    fun provideSavedResponses() = savedResponses

    @Provides
    @SlideLevel
    fun provideWizardGlobalInfo() = wizardGlobalInfo

    @Provides
    @SlideLevel
    fun providePhotoActionsViewProvider(): PhotoActionsViewProvider = photoActionsViewProvider

    @Provides
    @SlideLevel
    fun provideContentResolver(): ContentResolver = contentResolver

    @Provides
    @SlideLevel
    fun provideContext(): Context = context

    /**
     * A fresh default SlideCustomization is created here, and the SlideLevel scope makes it a
     * single shared instance per component.
     */
    @Provides
    @SlideLevel
    fun provideSlideCustomization(): SlideCustomization = SlideCustomization()

    @Provides
    @SlideLevel
    fun provideOnTimeTableQuestionClickListener(): OnTimeTableQuestionClickListener? = null

    @Provides
    @SlideLevel
    fun provideSuggestClickListener(): OnSuggestClickListener? = null

    @Provides
    @SlideLevel
    fun provideTimeRangeClickListener(): WizardTimeRangeView.OnTimeRangeClickListener? = null

    @Module
    interface Declarations {

        /**
         * Dagger must be able to construct WizardQuestionViewFactoryImpl from this graph,
         * including the nullable listeners above.
         */
        @Binds
        @SlideLevel
        fun bindQuestionViewFactory(impl: WizardQuestionViewFactoryImpl): WizardQuestionViewFactory

        /**
         * This binding and the two other presenter bindings below resolve to the same scoped
         * presenter within one component.
         */
        @Binds
        @SlideLevel
        fun bindSlideModuleInput(presenter: PhotoValidationSlidePresenter): SlideModuleInput

        @Binds
        @SlideLevel
        fun bindViewOutput(presenter: PhotoValidationSlidePresenter): PhotoValidationSlideViewOutput

        @Binds
        @SlideLevel
        fun bindInteractorInput(interactor: PhotoValidationSlideInteractor): PhotoValidationSlideInteractorInput

        @Binds
        @SlideLevel
        fun bindInteractorOutput(presenter: PhotoValidationSlidePresenter): PhotoValidationSlideInteractorOutput
    }
}
