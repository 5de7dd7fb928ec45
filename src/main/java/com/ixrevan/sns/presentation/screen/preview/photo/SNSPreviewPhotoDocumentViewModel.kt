/*
 * Once the base has loaded the config and the applicant, the picker is requested at once. A picked
 * file is decoded into a bitmap and the content is shown. Confirming uploads that single pick with
 * the remembered country. A successful upload finishes with the document, and a failure is logged
 * and surfaced as an error event.
 */
package com.ixrevan.sns.presentation.screen.preview.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.core.presentation.base.ActionLiveData
import com.ixrevan.sns.core.presentation.base.Event
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Preview of a photographed document that is not an identity document: pick a photo, show it, upload it.
 */
abstract class SNSPreviewPhotoDocumentViewModel(
    getConfigUseCase: GetConfigUseCase,
    getApplicantUseCase: GetApplicantUseCase,
    savedStateHandle: SavedStateHandle,
    private val uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    private val sendLogUseCase: SendLogUseCase
) : SNSBaseDocumentPreviewViewModel(savedStateHandle, getConfigUseCase, getApplicantUseCase) {

    /**
     * Emitted both after loading and on a retake request, each time carrying the document being
     * previewed.
     */
    private val _showPhotoPickerActionLiveData = ActionLiveData<Event<Document>>()
    val showPhotoPicker: LiveData<Event<Document>> get() = _showPhotoPickerActionLiveData

    private val _photoLiveData = MutableLiveData<Bitmap>()
    val photo: LiveData<Bitmap> get() = _photoLiveData

    /**
     * Both are replaced only by a non-null pick, so a cancelled retake keeps the previous photo
     * and country.
     */
    private var country: String? = null
    private var pickerResult: DocumentPickerResult? = null

    override fun onDataLoaded() {
        _showPhotoPickerActionLiveData.value = Event(document)
    }

    override fun onTakeAnotherDataClicked() {
        _showPhotoPickerActionLiveData.value = Event(document)
    }

    /**
     * A cancelled pick leaves the preview only when nothing was picked before.
     */
    open fun onDocumentPicked(country: String?, result: DocumentPickerResult?) {
        // For example, cancelling the first pick leaves the preview, but cancelling a retake after
        // a successful pick keeps the old photo on screen.
        if (result == null) {
            if (pickerResult == null) onMoveToVerificationScreen()
            return
        }
        this.country = country
        pickerResult = result
        // Decoding runs on the calling thread; a file that BitmapFactory cannot decode posts a
        // null bitmap.
        _photoLiveData.value = BitmapFactory.decodeFile(result.document.absolutePath)
        _showContentLiveData.value = true
    }

    override fun onDataIsReadableClicked() {
        // Without a pick there is nothing to upload, so the preview leaves for verification.
        val picked = pickerResult ?: return onMoveToVerificationScreen()
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val result = uploadDocumentImagesUseCase.run(UploadDocumentImagesUseCase.Params(document, country, listOf(picked)))
            _showProgressLiveData.value = false
            when (result) {
                is Either.Right -> onDocumentUploaded(document)
                is Either.Left -> {
                    // Launched with NonCancellable, the log send is not cancelled together with
                    // the view model's scope, and it does not delay the error event below.
                    launch(NonCancellable) { sendLogUseCase.run(SendLogUseCase.Params(LogType.Error, result.a)) }
                    _throwErrorActionLiveData.value = Event(result.a)
                }
            }
        }
    }
}
