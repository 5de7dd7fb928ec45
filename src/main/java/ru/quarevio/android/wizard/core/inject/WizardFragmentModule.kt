/*
 * Supplies the fragment-scope wiring. The view input, router and question listener come in through
 * the constructor, while Declarations binds the interactor and presenter to their interfaces.
 * Through these bindings the presenter serves as view output, interactor output and slide module
 * output, and the interactor serves as interactor input. So interactor results flow back to the
 * presenter.
 */
package ru.quarevio.android.wizard.core.inject

import dagger.Binds
import dagger.Module
import dagger.Provides

import ru.quarevio.android.wizard.core.domain.WizardInteractor
import ru.quarevio.android.wizard.core.domain.WizardInteractorInput
import ru.quarevio.android.wizard.core.domain.WizardInteractorOutput
import ru.quarevio.android.wizard.core.presentation.WizardPresenter
import ru.quarevio.android.wizard.core.presentation.WizardRouter
import ru.quarevio.android.wizard.core.presentation.WizardViewInput
import ru.quarevio.android.wizard.core.presentation.WizardViewOutput
import ru.quarevio.android.wizard.factories.WizardSlideViewFactory
import ru.quarevio.android.wizard.factories.WizardSlideViewFactoryImpl
import ru.quarevio.android.wizard.inject.level.WizardFragmentLevel
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput

@Module(
    includes = [
        WizardFragmentModule.Declarations::class
    ]
)
/**
 * Dagger cannot create a module that takes constructor arguments, so an instance holding these
 * three objects must be given to the component.
 */
class WizardFragmentModule(
    private val viewInput: WizardViewInput,
    private val router: WizardRouter,
    private val questionStateListener: QuestionStateListener
) {
    @Provides
    @WizardFragmentLevel
    fun provideViewInput() = viewInput

    @Provides
    @WizardFragmentLevel
    fun provideRouter() = router

    /**
     * The cast makes WizardSlideViewFactory the binding key instead of the implementation type.
     * The scope keeps one factory per component.
     */
    @Provides
    @WizardFragmentLevel
    fun provideSlideViewFactory() = WizardSlideViewFactoryImpl() as WizardSlideViewFactory

    @Provides
    @WizardFragmentLevel
    fun provideQuestionStateListener() = questionStateListener

    @Module
    interface Declarations {
        @Binds
        @WizardFragmentLevel
        fun bindInteractorInput(interactor: WizardInteractor): WizardInteractorInput

        @Binds
        @WizardFragmentLevel
        fun bindInteractorOutput(presenter: WizardPresenter): WizardInteractorOutput

        @Binds
        @WizardFragmentLevel
        fun bindViewOutput(viewOutput: WizardPresenter): WizardViewOutput

        @Binds
        @WizardFragmentLevel
        fun bindSlideModuleOutput(presenter: WizardPresenter): SlideModuleOutput
    }
}
