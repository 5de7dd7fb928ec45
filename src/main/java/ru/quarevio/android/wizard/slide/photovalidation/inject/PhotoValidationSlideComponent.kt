/*
 * Dagger component for one photo-validation slide; it takes upstream bindings from
 * WizardFragmentComponent, adds PhotoValidationSlideModule, scopes everything to SlideLevel and
 * injects the slide fragment.
 */
package ru.quarevio.android.wizard.slide.photovalidation.inject

import dagger.Component
import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.slide.photovalidation.presentation.view.PhotoValidationSlideFragment

@SlideLevel
@Component(
    dependencies = [WizardFragmentComponent::class],
    modules = [PhotoValidationSlideModule::class]
)
internal interface PhotoValidationSlideComponent {
    fun inject(fragment: PhotoValidationSlideFragment)
}
