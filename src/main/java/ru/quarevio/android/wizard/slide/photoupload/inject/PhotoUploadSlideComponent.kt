/*
 * Dagger component for one photo-upload slide: it pulls shared objects from
 * WizardFragmentComponent, adds this slide's SlideLevel bindings and fills the fragment's injected
 * fields.
 */
package ru.quarevio.android.wizard.slide.photoupload.inject

import dagger.Component

import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.slide.photoupload.presentation.view.PhotoUploadSlideFragment

@SlideLevel
@Component(dependencies = [WizardFragmentComponent::class], modules = [PhotoUploadSlideModule::class])
interface PhotoUploadSlideComponent {
    fun inject(fragment: PhotoUploadSlideFragment)
}
