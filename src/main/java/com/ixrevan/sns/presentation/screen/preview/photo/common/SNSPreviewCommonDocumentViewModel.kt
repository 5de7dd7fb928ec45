/*
 * Preview view model for a common document. It passes its use cases and saved state straight to
 * the photo preview base class and starts loading as soon as it is built. On top of the base
 * handling of a picked document, it adds only logging.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.common

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import com.ixrevan.sns.presentation.screen.preview.photo.SNSPreviewPhotoDocumentViewModel
import timber.log.Timber

class SNSPreviewCommonDocumentViewModel(
    getConfigUseCase: GetConfigUseCase,
    getApplicantUseCase: GetApplicantUseCase,
    savedStateHandle: SavedStateHandle,
    uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    sendLogUseCase: SendLogUseCase,
) : SNSPreviewPhotoDocumentViewModel(getConfigUseCase, getApplicantUseCase, savedStateHandle, uploadDocumentImagesUseCase, sendLogUseCase) {

    init {
        Timber.i("Preview Common Document is created")
        // onLoad is called from init, so it runs once for each view model instance, not again each
        // time the screen's view is rebuilt.
        onLoad()
    }

    override fun onDocumentPicked(
        country: String?,
        result: DocumentPickerResult?
    ) {
        // The base handling runs first and also receives a null result. The null check below only
        // skips the debug log.
        super.onDocumentPicked(country, result)
        result ?: return

        Timber.d("Common document picked. Result: $result, Country: $country")
    }
}
