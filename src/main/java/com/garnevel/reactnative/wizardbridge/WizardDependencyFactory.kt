/*
 * Supplies the standalone wizard library with its dependencies. Injected services are returned as
 * they are, while parameters, post-submit use case, title, cancel config and state listener come
 * from a WizardDependenciesExtension chosen from the domain. Callers must set wizardId and domain
 * and then call setDependenciesExtension before any extension-backed getter runs, or the lateinit
 * field throws. saveData writes the identifying fields and the extension's state into a Bundle.
 * restoreData reads them back, rebuilds the extension, and then restores the extension and
 * NetworkHelper.
 */
package com.garnevel.reactnative.wizardbridge

import android.os.Bundle
import com.garnevel.reactnative.MainApplication
import com.garnevel.reactnative.util.Logg
import com.garnevel.reactnative.util.UserHelper
import com.garnevel.reactnative.util.network.NetworkHelper
import com.squareup.picasso.Picasso
import javax.inject.Inject
import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.wizard.StandaloneWizardDependencyFactory
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.countdowntimer.CountdownTimerRepository
import ru.quarevio.permissionchecker.PermissionChecker

class WizardDependencyFactory : StandaloneWizardDependencyFactory {

    @Inject
    lateinit var logg: Logg

    @Inject
    lateinit var userHelper: UserHelper

    @Inject
    lateinit var injectedPicasso: Picasso

    @Inject
    lateinit var injectedPermissionChecker: PermissionChecker

    @Inject
    lateinit var injectedCountdownTimerRepository: CountdownTimerRepository

    @Inject
    lateinit var wizardNetworkProvider: WizardNetworkProvider

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var asyncHelper: AsyncHelper

    /**
     * Assigned only in setDependenciesExtension, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dependenciesExtension: WizardDependenciesExtension

    /**
     * Set by showWizard or by restoreData before the extension is chosen.
     */
    lateinit var wizardId: String
    /**
     * Stays empty until set, and an empty domain picks the factory's fallback spec-report
     * extension.
     */
    var domain = ""
    /**
     * Kept as a HashMap so it can go into a Bundle through putSerializable.
     */
    var additionalData: HashMap<String, Any?>? = null

    // Injection has to happen before the properties below read injected fields
    init {
        MainApplication.component.inject(this@WizardDependencyFactory)
    }

    /**
     * Each call returns a new logger object that reports through logg.wtf.
     */
    override fun getExceptionLogger(): WizardExceptionLogger = object : WizardExceptionLogger {

        override fun logException(e: Throwable) {
            logg.wtf(e)
        }

    }

    override fun getPicasso(): Picasso = injectedPicasso

    override fun getNetworkProvider(): WizardNetworkProvider = wizardNetworkProvider

    override fun getPermissionChecker(): PermissionChecker = injectedPermissionChecker

    override fun getCountdownTimerRepository(): CountdownTimerRepository = injectedCountdownTimerRepository

    override fun getParameters(): WizardParameters =
        dependenciesExtension.getWizardParameters(wizardId, domain, userHelper.localCityId, additionalData)

    override fun getPostSubmitUseCase(): WizardPostSubmitUseCase? =
        dependenciesExtension.getPostSubmitUseCase(wizardId, domain, asyncHelper)

    override fun getScreenTitle(): String = dependenciesExtension.screenTitle

    override fun getCancellableWizardConfig(): CancellableWizardConfig? = dependenciesExtension.cancellableWizardConfig

    override fun getStateListener(): WizardStateListener = dependenciesExtension.stateListener

    fun setDependenciesExtension() {
        this.dependenciesExtension = WizardDependenciesExtensionFactory().getDependenciesExtension(wizardId, domain)
    }

    override fun saveData(data: Bundle) {
        data.putString(EX_WIZARD_ID, wizardId)
        data.putString(EX_DOMAIN, domain)
        // A null additionalData is stored as null under this key.
        data.putSerializable(EX_ADDITIONAL_DATA, additionalData)
        dependenciesExtension.saveData(data)
    }

    override fun restoreData(data: Bundle) {
        // The !! throws if the Bundle lacks this key, as it does for one that saveData did not
        // write.
        wizardId = data.getString(EX_WIZARD_ID)!!
        domain = data.getString(EX_DOMAIN)!!
        // The safe cast yields null when the value is absent or not a HashMap.
        additionalData = data.getSerializable(EX_ADDITIONAL_DATA) as? HashMap<String, Any?>
        // Rebuilt from the restored wizardId and domain so that the matching extension restores
        // its own state next.
        setDependenciesExtension()
        dependenciesExtension.restoreData(data)
        networkHelper.restore()
    }

}
