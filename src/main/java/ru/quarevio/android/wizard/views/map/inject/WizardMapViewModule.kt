/*
 * Builds the map slide's object graph: the constructor carries per-slide values the caller already
 * has, and the nested declarations map the presenter and interactor onto their interfaces. Every
 * binding is slide-scoped, so one component yields one presenter that serves as both the view
 * output and the interactor output.
 */
package ru.quarevio.android.wizard.views.map.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.UserLocationFlowListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractor
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractorInput
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractorOutput
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewInput
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewOutput
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewPresenter

@Module(includes = [WizardMapViewModule.Declarations::class])
internal class WizardMapViewModule(
        private val viewInput: WizardMapViewInput,
        private val question: Question,
        private val suggestContext: SuggestContext,
        private val suggestClickListener: OnSuggestClickListener?,
        private val locationFlowListener: UserLocationFlowListener?
) {

    @Provides
    @SlideLevel
    fun provideViewInput(): WizardMapViewInput = viewInput

    @Provides
    @SlideLevel
    fun provideQuestion(): Question = question

    @Provides
    @SlideLevel
    fun provideSuggestContext(): SuggestContext = suggestContext

    /**
     * Both listeners are provided as nullable types, so anything injecting them must handle their
     * absence.
     */
    @Provides
    @SlideLevel
    fun provideSuggestClickListener(): OnSuggestClickListener? = suggestClickListener

    @Provides
    @SlideLevel
    fun provideOnUserLocationFlowListener(): UserLocationFlowListener? = locationFlowListener

    @Module
    interface Declarations {
        @Binds
        @SlideLevel
        fun bindViewOutput(viewOutput: WizardMapViewPresenter): WizardMapViewOutput

        /**
         * The interactor comes from its injected constructor; the presenter bound below is the
         * output it reports to.
         */
        @Binds
        @SlideLevel
        fun bindInteractorInput(interactorInput: WizardMapViewInteractor): WizardMapViewInteractorInput

        /**
         * Binding the presenter here as well means lookup results reach the same instance that
         * drives the view.
         */
        @Binds
        @SlideLevel
        fun bindInteractorOutput(interactorOutput: WizardMapViewPresenter): WizardMapViewInteractorOutput
    }
}
