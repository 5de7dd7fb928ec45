/*
 * Dagger component for the tagged suggest screen that builds on WizardComponent, takes its
 * bindings from TaggedSuggestModule in SuggestLevel scope and injects TaggedSuggestFragment.
 */
package ru.quarevio.android.wizard.taggedsuggest.module.inject

import dagger.Component
import kotlin.reflect.KClass
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.taggedsuggest.module.presentation.view.TaggedSuggestFragment

@Component(dependencies = arrayOf<KClass<*>>(WizardComponent::class), modules = [(TaggedSuggestModule::class)])
@SuggestLevel
internal interface TaggedSuggestComponent {

    fun inject(taggedSuggestFragment: TaggedSuggestFragment)
}
