/*
 * Slide-scoped injector for the map view, built on the parent wizard component plus the map
 * module, which fills the view's injected fields.
 */
package ru.quarevio.android.wizard.views.map.inject

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.views.map.presentation.view.WizardMapView

@SlideLevel
@Component(
        dependencies = [WizardComponent::class],
        modules = [WizardMapViewModule::class]
)
internal interface WizardMapViewComponent {
    fun inject(view: WizardMapView)
}
