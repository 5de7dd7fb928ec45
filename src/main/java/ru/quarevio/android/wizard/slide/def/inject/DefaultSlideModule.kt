/*
 * Provides the default slide's dependency graph. The constructor carries per-slide objects passed
 * in from outside: the view, router, slide data, saved responses and global info. @Provides
 * methods expose these objects as they are. The nested Declarations interface maps interfaces to
 * implementations, and DefaultSlidePresenter backs the view output, interactor output, module
 * input and three click listener types. That is how the view, the interactor and the question
 * views all reach the presenter.
 */
package ru.quarevio.android.wizard.slide.def.inject

import dagger.Binds
import dagger.Module
import dagger.Provides

import ru.quarevio.android.wizard.factories.WizardQuestionViewFactory
import ru.quarevio.android.wizard.factories.WizardQuestionViewFactoryImpl
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.SlideModuleInput
import ru.quarevio.android.wizard.slide.base.presentation.SlideRouter
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractor
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractorInput
import ru.quarevio.android.wizard.slide.def.domain.DefaultSlideInteractorOutput
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlidePresenter
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewInput
import ru.quarevio.android.wizard.slide.def.presentation.DefaultSlideViewOutput
import ru.quarevio.android.wizard.views.WizardTimeRangeView

@Module(includes = [DefaultSlideModule.Declarations::class])
class DefaultSlideModule(
        private val viewInput: DefaultSlideViewInput,
        private val router: SlideRouter,
        private val slide: Slide,
        private val savedResponses: HashMap<String, UserResponse>,
        private val wizardGlobalInfo: WizardGlobalInfo
) {

    @Provides @SlideLevel fun provideViewInput() = viewInput

    @Provides @SlideLevel fun provideRouter() = router

    @Provides @SlideLevel fun provideSlide() = slide

    @Provides @SlideLevel fun provideSavedResponses() = savedResponses

    @Provides @SlideLevel fun provideWizardGlobalInfo() = wizardGlobalInfo

    /**
     * Uses the first LAYOUT setting of the slide's customization. When none exists, null is passed
     * to SlideLayout.fromApiVal, which decides the fallback.
     */
    @Provides @SlideLevel fun provideSlideCustomization() =
            SlideCustomization(
                    SlideCustomization.SlideLayout.fromApiVal(
                            slide.customization.getFirstSettingOfType(Setting.Type.LAYOUT)?.value
                    )
            )

    @Module
    interface Declarations {
        @Binds @SlideLevel fun bindViewOutput(
                viewOutput: DefaultSlidePresenter
        ): DefaultSlideViewOutput

        @Binds @SlideLevel fun bindInteractorInput(
                interactor: DefaultSlideInteractor
        ): DefaultSlideInteractorInput

        // The interactor's callbacks land on the same presenter type that serves as the view
        // output, closing the view-presenter-interactor loop.
        @Binds @SlideLevel fun bindInteractorOutput(
                presenter: DefaultSlidePresenter
        ): DefaultSlideInteractorOutput

        @Binds @SlideLevel fun bindSlideModuleInput(
                moduleInput: DefaultSlidePresenter
        ): SlideModuleInput

        @Binds @SlideLevel fun bindQuestionViewFactory(
                viewFactory: WizardQuestionViewFactoryImpl
        ): WizardQuestionViewFactory

        // These three listener bindings route suggest, time range and timetable question clicks to
        // DefaultSlidePresenter.
        @Binds @SlideLevel fun bindOnSuggestClickListener(
                presenter: DefaultSlidePresenter
        ): OnSuggestClickListener

        @Binds @SlideLevel fun bindOnTimeRangeClickListener(
                presenter: DefaultSlidePresenter
        ): WizardTimeRangeView.OnTimeRangeClickListener

        @Binds @SlideLevel fun bindOnTimeTableQuestionClickListener(
                presenter: DefaultSlidePresenter
        ): OnTimeTableQuestionClickListener
    }
}
