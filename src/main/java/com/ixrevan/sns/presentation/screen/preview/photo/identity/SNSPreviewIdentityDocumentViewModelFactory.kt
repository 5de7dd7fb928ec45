/*
 * Builds SNSPreviewIdentityDocumentViewModel with the SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory, which ties the view model's saved picker result, country and
 * side to the owner's saved-state registry. Each use case is created fresh from the shared service
 * locator for every view model built.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.identity

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.domain.UploadIdentityDocumentDataUseCase

/**
 * [SNSPreviewIdentityDocumentViewModelFactory] a factory which creates a view model for identity document preview
 *
 * @see SNSPreviewIdentityDocumentViewModel
 */
internal class SNSPreviewIdentityDocumentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The unchecked cast ignores modelClass and always returns this view model, so requesting any
     * other class ends in a ClassCastException at the call site.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        SNSPreviewIdentityDocumentViewModel(
            GetConfigUseCase(serviceLocator),
            GetApplicantUseCase(serviceLocator),
            handle,
            UploadIdentityDocumentDataUseCase(serviceLocator),
            SendLogUseCase(serviceLocator)
        ) as T
}
