/*
 * Supplies the tagged suggest question graph. The constructor takes the view, the router, the
 * suggest context and an optional click listener, and the provider methods expose them at
 * SuggestLevel scope. The nested Declarations binds TaggedSuggestQuestionPresenter both as the
 * view output and as the interactor output, and binds SuggestInteractor as the interactor input.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractor
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorInput
import ru.quarevio.android.wizard.suggest.domain.SuggestInteractorOutput
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionPresenter
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionRouter
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewInput
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.TaggedSuggestQuestionViewOutput

@Module(includes = [TaggedSuggestQuestionModule.Declarations::class])
internal class TaggedSuggestQuestionModule(
    private val viewInput: TaggedSuggestQuestionViewInput,
    private val router: TaggedSuggestQuestionRouter,
    private val suggestContext: SuggestContext,
    private var onSuggestClickListener: OnSuggestClickListener?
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

    /**
     * This may provide null; the presenter takes the listener as nullable and skips container
     * clicks when it is absent.
     */
    @Provides
    @SuggestLevel
    fun provideOnSuggestClickListener() = onSuggestClickListener

    @Module
    internal interface Declarations {

        @SuggestLevel
        @Binds
        fun bindViewOutput(viewOutput: TaggedSuggestQuestionPresenter):
                TaggedSuggestQuestionViewOutput

        @SuggestLevel
        @Binds
        fun bindInteractorInput(interactor: SuggestInteractor): SuggestInteractorInput

        /**
         * Because the presenter is scoped to SuggestLevel, this binding and bindViewOutput resolve
         * to the same instance, so interactor results reach the presenter that serves the view.
         */
        @SuggestLevel
        @Binds
        fun bindInteractorOutput(presenter: TaggedSuggestQuestionPresenter): SuggestInteractorOutput
    }
}
