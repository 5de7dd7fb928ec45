/*
 * Dagger component at SlideLevel scope that combines DefaultSlideModule with what
 * WizardFragmentComponent exports, then injects a DefaultSlideFragment.
 */
package ru.quarevio.android.wizard.slide.def.inject

import dagger.Component

import ru.quarevio.android.wizard.core.inject.WizardFragmentComponent
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.slide.def.presentation.view.DefaultSlideFragment

@SlideLevel
@Component(
        dependencies = [WizardFragmentComponent::class],
        modules = [DefaultSlideModule::class]
)
interface DefaultSlideComponent {
    fun inject(fragment: DefaultSlideFragment)
}
