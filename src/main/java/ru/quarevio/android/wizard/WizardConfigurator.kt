/*
 * Shared base for both configurators. It reads every value from a dependency factory and adds a
 * resource provider built from the context and the IconCache object. It packs these into a
 * WizardModule and installs the resulting Dagger component into WizardInitializer.
 */
package ru.quarevio.android.wizard

import android.content.Context
import ru.quarevio.android.utils.resources.ResourceProviderImpl
import ru.quarevio.android.wizard.inject.DaggerWizardComponent
import ru.quarevio.android.wizard.inject.WizardModule
import ru.quarevio.android.wizard.objects.IconCache

abstract class WizardConfigurator {
    protected fun initWizardComponent(context: Context, factory: WizardDependencyFactory) {
        // Each getter of the factory is called exactly once per build; the context is used only
        // for the resource provider.
        val module = WizardModule(
            ResourceProviderImpl(context),
            factory.getStateListener(),
            factory.getPicasso(),
            factory.getCountdownTimerRepository(),
            factory.getProgressContainerAdditionalImage(),
            factory.getNetworkProvider(),
            factory.getExceptionLogger(),
            factory.getScreenTitle(),
            factory.getParameters(),
            factory.getPostSubmitUseCase(),
            factory.getCancellableWizardConfig(),
            factory.getShouldSetBackArrowVisibility(),
            IconCache,
            factory.getMapViewCallback(),
            factory.getMapSuggestCallback(),
            factory.getPermissionChecker()
        )

        // Overwrites any component installed earlier, so the most recently passed factory wins.
        WizardInitializer.wizardComponent = DaggerWizardComponent.builder()
            .wizardModule(module)
            .build()
    }
}
