/*
 * Dagger component for the wizard fragment scope. It combines WizardFragmentModule with bindings
 * inherited from WizardComponent and injects WizardFragment.
 */
package ru.quarevio.android.wizard.core.inject

import com.squareup.picasso.Picasso

import dagger.Component

import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.core.presentation.view.WizardFragment
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.WizardFragmentLevel
import ru.quarevio.android.wizard.listeners.QuestionStateListener
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.slide.base.SlideModuleOutput
import ru.quarevio.android.wizard.views.map.MapViewCallback

@Component(
    modules = [WizardFragmentModule::class],
    dependencies = [WizardComponent::class]
)
@WizardFragmentLevel
interface WizardFragmentComponent {
    /**
     * These provision methods expose scope bindings to any code that holds the component,
     * including components that declare it as a dependency.
     */
    fun getResourceProvider(): ResourceProvider
    fun getQuestionStateListener(): QuestionStateListener
    fun getExceptionLogger(): WizardExceptionLogger
    fun getPicasso(): Picasso
    fun getWizardParameters(): WizardParameters
    fun getNetworkProvider(): WizardNetworkProvider
    fun getMapViewCallback(): MapViewCallback
    fun getSlideModuleOutput(): SlideModuleOutput
    /**
     * Fills the fragment's injected members. Because the module takes constructor arguments, a
     * module instance must be passed in when the component is built.
     */
    fun inject(fragment: WizardFragment)
}
