/*
 * Builds the face-detection view model with its dependencies. The application context and new
 * setup, log and face-detection use cases all come from the service locator, and the params pass
 * through unchanged. As a saved-state factory, it is tied to the owner's saved-state registry and
 * default args.
 */
package com.ixrevan.sns.liveness3d.presentation.detection

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.liveness3d.domain.GetLivenessFaceDetectionUseCase
import com.ixrevan.sns.liveness3d.domain.SetupLivenessUseCase
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel

class SNSLivenessFaceDetectionViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    private val params: SNSBaseLivenessViewModel.Params,
    args: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, args) {
    /**
     * The key, model class and handle are not used, and the unchecked cast expects callers to
     * request only this view model type.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return SNSLivenessFaceDetectionViewModel(
            serviceLocator.applicationContext,
            params,
            SetupLivenessUseCase(serviceLocator),
            SendLogUseCase(serviceLocator),
            GetLivenessFaceDetectionUseCase(serviceLocator)
        ) as T
    }
}
