/*
 * Exposes, as a Dagger component, each wizard-wide dependency that WizardModule carries, so wizard
 * code reads them through these getters. The module holds the values it serves, so it must be
 * built with them and handed in when the component is created. Bindings marked @WizardLevel are
 * then held once per component instance, and the nullable getters pass through any null supplied
 * to the module.
 */
package ru.quarevio.android.wizard.inject

import com.squareup.picasso.Picasso

import dagger.Component

import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.inject.level.WizardLevel
import ru.quarevio.android.wizard.inject.qualifier.ScreenTitle
import ru.quarevio.android.wizard.inject.qualifier.ShouldSetBackArrowVisibility
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.IconCache
import ru.quarevio.android.wizard.objects.UploadableImage
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsTracker
import ru.quarevio.android.wizard.views.map.MapSuggestCallback
import ru.quarevio.android.wizard.views.map.MapViewCallback
import ru.quarevio.countdowntimer.CountdownTimerRepository
import ru.quarevio.permissionchecker.PermissionChecker

@WizardLevel
@Component(modules = [WizardModule::class])
internal interface WizardComponent {

    @ScreenTitle
    fun provideScreenTitle(): String?

    fun provideWizardParameters(): WizardParameters
    /**
     * Served by providePostSubmitUseCase; Dagger matches bindings by type and qualifier, not by
     * method name.
     */
    fun provideWizardPostSubmitUseCase(): WizardPostSubmitUseCase?
    fun provideCancellableWizardConfig(): CancellableWizardConfig?
    fun provideResourceProvider(): ResourceProvider
    fun provideWizardStateListeners(): Set<@JvmSuppressWildcards WizardStateListener>
    fun provideWizardAnalyticsTrackers(): Set<WizardAnalyticsTracker>

    fun providePicasso(): Picasso
    fun provideProgressContainerAdditionalImage(): UploadableImage?
    fun provideNetworkProvider(): WizardNetworkProvider
    fun provideExceptionLogger(): WizardExceptionLogger?
    @ShouldSetBackArrowVisibility
    fun provideShouldSetBackArrowVisibility(): Boolean
    fun provideIconCache(): IconCache
    fun provideMapViewCallback(): MapViewCallback?
    fun provideMapSuggestCallback(): MapSuggestCallback?
    fun providePermissionChecker(): PermissionChecker

    fun provideCountdownTimerRepository(): CountdownTimerRepository
}
