/*
 * Supplies every dependency the wizard module is built from. Implementations must provide the
 * image loader, timer repository, network provider, parameters and permission checker; the
 * remaining getters have defaults.
 */
package ru.quarevio.android.wizard

import com.squareup.picasso.Picasso
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.UploadableImage
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.views.map.MapSuggestCallback
import ru.quarevio.android.wizard.views.map.MapViewCallback
import ru.quarevio.countdowntimer.CountdownTimerRepository
import ru.quarevio.permissionchecker.PermissionChecker

interface WizardDependencyFactory {
    fun getPicasso(): Picasso
    fun getCountdownTimerRepository(): CountdownTimerRepository
    /**
     * Getters with a null default return null unless overridden, and WizardConfigurator passes
     * that null straight into WizardModule.
     */
    fun getProgressContainerAdditionalImage(): UploadableImage? = null
    fun getNetworkProvider(): WizardNetworkProvider
    fun getExceptionLogger(): WizardExceptionLogger? = null
    fun getScreenTitle(): String? = null
    fun getStateListener(): WizardStateListener? = null
    fun getParameters(): WizardParameters
    fun getPostSubmitUseCase(): WizardPostSubmitUseCase? = null
    fun getCancellableWizardConfig(): CancellableWizardConfig? = null
    /**
     * This is the only getter with a non-null default; it returns true unless a factory overrides
     * it.
     */
    fun getShouldSetBackArrowVisibility(): Boolean = true
    fun getMapViewCallback(): MapViewCallback? = null
    fun getMapSuggestCallback(): MapSuggestCallback? = null
    /**
     * Getters without a default must be implemented by every factory.
     */
    fun getPermissionChecker(): PermissionChecker

}
