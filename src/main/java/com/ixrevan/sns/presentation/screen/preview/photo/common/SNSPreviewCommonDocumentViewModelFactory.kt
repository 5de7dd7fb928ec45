/*
 * Builds SNSPreviewCommonDocumentViewModel for a saved-state registry owner.
 * AbstractSavedStateViewModelFactory supplies the SavedStateHandle, seeded from args when they are
 * given, and create builds each use case from the shared service locator.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.common

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase

class SNSPreviewCommonDocumentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle? = null,
) : AbstractSavedStateViewModelFactory(owner, args) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        state: SavedStateHandle
    ): T {
        // The key and modelClass are ignored. Each call builds fresh use case instances and a new
        // common document view model, then casts it to T without a check.
        return SNSPreviewCommonDocumentViewModel(
            GetConfigUseCase(serviceLocator),
            GetApplicantUseCase(serviceLocator),
            state,
            UploadDocumentImagesUseCase(serviceLocator),
            SendLogUseCase(serviceLocator),
        ) as T
    }
}
