/*
 * Builds the face-auth view model for the activity. It creates the log, setup and face-auth use
 * cases from the shared service locator and passes along the fixed liveness params it was
 * constructed with.
 */
package com.ixrevan.sns.liveness3d.presentation.auth

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.liveness3d.domain.GetLivenessFaceAuthUseCase
import com.ixrevan.sns.liveness3d.domain.SetupLivenessUseCase
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel

internal class SNSLivenessFaceAuthViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    private val params: SNSBaseLivenessViewModel.Params,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Ignores key, modelClass and the SavedStateHandle. Each call returns a new
     * SNSLivenessFaceAuthViewModel cast unchecked to T, so the factory fits only requests for that
     * class.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        state: SavedStateHandle
    ): T {
        // Each create call makes new use case instances, all backed by the same service locator.
        val applicationContext = serviceLocator.applicationContext
        val sendLogUseCase = SendLogUseCase(serviceLocator)
        val setupLivenessUseCase = SetupLivenessUseCase(serviceLocator)
        val getLivenessFaceAuthUseCase = GetLivenessFaceAuthUseCase(serviceLocator)
        return SNSLivenessFaceAuthViewModel(
            applicationContext,
            params,
            setupLivenessUseCase,
            sendLogUseCase,
            getLivenessFaceAuthUseCase
        ) as T
    }
}
