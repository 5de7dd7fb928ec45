/*
 * Describes the per-domain part of a wizard's setup, which WizardDependencyFactory forwards to the
 * wizard library: state listener, cancel config, title, post-submit use case and parameters.
 * saveData and restoreData do nothing by default, so only extensions with their own state need to
 * override them.
 */
package com.garnevel.reactnative.wizardbridge

import android.os.Bundle
import ru.quarevio.android.network.AsyncHelper
import ru.quarevio.android.wizard.core.domain.WizardPostSubmitUseCase
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.CancellableWizardConfig
import ru.quarevio.android.wizard.objects.WizardParameters

interface WizardDependenciesExtension {

    val stateListener: WizardStateListener
    val cancellableWizardConfig: CancellableWizardConfig?
    val screenTitle: String

    fun getPostSubmitUseCase(wizardId: String, domain: String, asyncHelper: AsyncHelper): WizardPostSubmitUseCase?

    fun getWizardParameters(wizardId: String, domain: String, cityId: String?, additionalData: Map<String, Any?>?): WizardParameters

    fun saveData(data: Bundle) {}
    fun restoreData(data: Bundle) {}

}
