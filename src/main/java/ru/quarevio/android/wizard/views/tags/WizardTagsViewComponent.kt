/*
 * Dagger component that injects a WizardTagsView from WizardComponent bindings, in the
 * WizardViewLevel scope.
 */
package ru.quarevio.android.wizard.views.tags

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.WizardViewLevel

@WizardViewLevel
@Component(dependencies = [(WizardComponent::class)])
interface WizardTagsViewComponent {
    fun inject(view: WizardTagsView)
}
