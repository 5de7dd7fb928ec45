/*
 * Dagger component for the suggest screen, scoped to SuggestLevel, drawing bindings from
 * WizardComponent and SuggestModule to inject a SuggestFragment.
 */
package ru.quarevio.android.wizard.suggest.inject

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.suggest.presentation.view.SuggestFragment

@SuggestLevel
@Component(
        dependencies = [WizardComponent::class],
        modules = [SuggestModule::class]
)
interface SuggestComponent {

    fun inject(fragment: SuggestFragment)
}
