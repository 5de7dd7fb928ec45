/*
 * Builds the suggest screen's part of the object graph. Values passed into the constructor are
 * exposed as SuggestLevel-scoped bindings. The nested Declarations interface maps the interactor
 * and presenter classes to the interfaces that other classes ask for. Because this module holds
 * constructor state, an instance has to be given to the component's builder before injection.
 */
package ru.quarevio.android.wizard.suggest.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorOutput
import ru.quarevio.android.wizard.suggest.presentation.SuggestPresenter
import ru.quarevio.android.wizard.suggest.presentation.SuggestRouter
import ru.quarevio.android.wizard.suggest.presentation.SuggestViewInput
import ru.quarevio.android.wizard.suggest.presentation.SuggestViewOutput

@Module(includes = [SuggestModule.Declarations::class])
class SuggestModule(
        private val viewInput : SuggestViewInput,
        private val router: SuggestRouter,
        private val suggestContext: SuggestContext,
        private val preChosenItems: List<SuggestItem>
) {

    @Provides
    @SuggestLevel
    fun provideViewInput() = viewInput

    @Provides
    @SuggestLevel
    fun provideRouter() = router

    @Provides
    @SuggestLevel
    fun provideSuggestContext() = suggestContext

    @Provides
    @SuggestLevel
    fun providePreChosenItems() = preChosenItems

    @Module
    interface Declarations {

        @Binds
        @SuggestLevel
        fun bindInteractorInput(interactor: SuggestInteractor): SuggestInteractorInput

        /**
         * SuggestPresenter is bound both here, as the interactor's output, and below, as the
         * view's output.
         */
        @Binds
        @SuggestLevel
        fun bindInteractorOutput(presenter: SuggestPresenter): SuggestInteractorOutput

        @Binds
        @SuggestLevel
        fun bindViewOutput(viewOutput: SuggestPresenter): SuggestViewOutput
    }
}
