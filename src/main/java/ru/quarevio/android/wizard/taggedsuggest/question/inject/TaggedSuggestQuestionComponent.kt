/*
 * Dagger component at SuggestLevel scope that builds the tagged suggest question graph from
 * WizardComponent and TaggedSuggestQuestionModule, and injects it into
 * WizardTaggedSuggestQuestionView.
 */
package ru.quarevio.android.wizard.taggedsuggest.question.inject

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.taggedsuggest.question.presentation.view.WizardTaggedSuggestQuestionView

@SuggestLevel
@Component(dependencies = [WizardComponent::class], modules = [TaggedSuggestQuestionModule::class])
internal interface TaggedSuggestQuestionComponent {

    fun inject(view: WizardTaggedSuggestQuestionView)

}
