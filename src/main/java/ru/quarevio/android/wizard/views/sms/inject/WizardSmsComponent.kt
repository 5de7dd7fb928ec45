/*
 * Scoped Dagger component that combines WizardComponent bindings with a supplied WizardSmsModule
 * instance and injects them into WizardSmsView.
 */
package ru.quarevio.android.wizard.views.sms.inject

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.WizardViewLevel
import ru.quarevio.android.wizard.views.sms.presentation.view.WizardSmsView

@[WizardViewLevel Component(modules = [WizardSmsModule::class], dependencies = [WizardComponent::class])]
internal interface WizardSmsComponent {

    fun inject(view: WizardSmsView)

}
