/*
 * Feeds the wizard component: values passed to the constructor are returned unchanged by scoped
 * @Provides methods, and the nested Declarations interface adds analytics implementations to two
 * multibound sets. Because the constructor takes arguments, Dagger cannot create this module
 * itself, so it must be supplied when the component is built. Nullable values stay null in the
 * graph, so consumers of those bindings must handle null.
 */
package ru.quarevio.android.wizard.inject

import com.squareup.picasso.Picasso

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet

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
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsFacade
import ru.quarevio.android.wizard.util.analytics.WizardAnalyticsTracker
import ru.quarevio.android.wizard.util.analytics.def.DefaultWizardAnalyticsTracker
import ru.quarevio.android.wizard.views.map.MapSuggestCallback
import ru.quarevio.android.wizard.views.map.MapViewCallback
import ru.quarevio.countdowntimer.CountdownTimerRepository
import ru.quarevio.permissionchecker.PermissionChecker

@Module(includes = [WizardModule.Declarations::class])
internal class WizardModule(
        private val resourceProvider: ResourceProvider,
        private val stateListener: WizardStateListener?,
        private val picasso: Picasso,
        private val countdownTimerRepository: CountdownTimerRepository,
        private val progressContainerAdditionalImage: UploadableImage?,
        private val networkProvider: WizardNetworkProvider,
        private val exceptionLogger: WizardExceptionLogger?,
        private val screenTitle: String?,
        private val wizardParameters: WizardParameters,
        private val postSubmitUseCase: WizardPostSubmitUseCase?,
        private val cancellableWizardConfig: CancellableWizardConfig?,
        private val shouldSetBackArrowVisibility: Boolean,
        private val iconCache: IconCache,
        private val mapViewCallback: MapViewCallback?,
        private val mapSuggestCallback: MapSuggestCallback?,
        private val permissionChecker: PermissionChecker
) {

    /**
     * Scoping a provider that returns a constructor field caches that same reference, so each call
     * yields the object passed in.
     */
    @Provides
    @WizardLevel
    fun provideResourceProvider(): ResourceProvider = resourceProvider

    /**
     * Contributes zero or one element to the WizardStateListener set. With a null stateListener
     * the set holds only the WizardAnalyticsFacade from Declarations; otherwise it holds both.
     */
    @Provides
    @ElementsIntoSet
    @WizardLevel
    fun provideWizardStateListener(): Set<WizardStateListener> = stateListener?.let { setOf(it) }
            ?: emptySet()

    @Provides
    @WizardLevel
    fun providePicasso(): Picasso = picasso

    @Provides
    @WizardLevel
    fun provideCountdownTimerRepository(): CountdownTimerRepository = countdownTimerRepository

    @Provides
    @WizardLevel
    fun provideProgressContainerAdditionalImage(): UploadableImage? = progressContainerAdditionalImage

    @Provides
    @WizardLevel
    fun provideNetworkProvider(): WizardNetworkProvider = networkProvider

    @Provides
    @WizardLevel
    fun provideExceptionLogger(): WizardExceptionLogger? = exceptionLogger

    /**
     * The qualifier must match the one on WizardComponent's getter, or this String? binding is not
     * found under that key.
     */
    @Provides
    @WizardLevel
    @ScreenTitle
    fun provideScreenTitle(): String? = screenTitle

    @Provides
    @WizardLevel
    fun provideWizardParameters(): WizardParameters = wizardParameters

    @Provides
    @WizardLevel
    fun providePostSubmitUseCase(): WizardPostSubmitUseCase? = postSubmitUseCase

    @Provides
    @WizardLevel
    fun provideCancellableWizardConfig(): CancellableWizardConfig? = cancellableWizardConfig

    @Provides
    @WizardLevel
    @ShouldSetBackArrowVisibility
    fun provideShouldSetBackArrowVisibility(): Boolean = shouldSetBackArrowVisibility

    @Provides
    @WizardLevel
    fun provideIconCache(): IconCache = iconCache

    @Provides
    @WizardLevel
    fun provideMapViewCallback(): MapViewCallback? = mapViewCallback

    @Provides
    @WizardLevel
    fun provideMapSuggestCallback(): MapSuggestCallback? = mapSuggestCallback

    @Provides
    @WizardLevel
    fun providePermissionChecker(): PermissionChecker = permissionChecker

    @Module
    interface Declarations {
        /**
         * Adds the facade to the same WizardStateListener set as provideWizardStateListener, so
         * the set always contains it alongside any caller-supplied listener.
         */
        @Binds
        @IntoSet
        @WizardLevel
        fun bindWizardAnalyticsFacade(facade: WizardAnalyticsFacade): WizardStateListener

        /**
         * The only contribution to the WizardAnalyticsTracker set in this module.
         */
        @Binds
        @IntoSet
        @WizardLevel
        fun bindDefaultWizardAnalyticsTracker(tracker: DefaultWizardAnalyticsTracker): WizardAnalyticsTracker
    }
}
