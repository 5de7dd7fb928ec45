/*
 * Dagger module that hands the objects passed to its constructor to the SuggestLevel graph: the
 * view, the router, the SuggestContext and the pre-chosen items. Its nested Declarations interface
 * adds interface bindings, so a request for the interactor input gets SuggestInteractor, and a
 * request for the interactor output or view output gets TaggedSuggestPresenter. The module creates
 * none of these objects, and it must be built with all four values before the component.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorOutput
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestPresenter
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestRouter
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewInput
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.TaggedSuggestViewOutput

@Module(includes = [(TaggedSuggestModule.Declarations::class)])
internal class TaggedSuggestModule(
    private val viewInput: TaggedSuggestViewInput,
    private val router: TaggedSuggestRouter,
    private val suggestContext: SuggestContext,
    private val preChosenItems: List<SuggestItem>
) {

    /**
     * Each provider returns its constructor value as is, so the graph holds exactly what the
     * caller supplied.
     */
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

        @Binds
        @SuggestLevel
        fun bindInteractorOutput(presenter: TaggedSuggestPresenter): SuggestInteractorOutput

        @Binds
        @SuggestLevel
        fun bindViewOutput(viewOutput: TaggedSuggestPresenter): TaggedSuggestViewOutput
    }
}
