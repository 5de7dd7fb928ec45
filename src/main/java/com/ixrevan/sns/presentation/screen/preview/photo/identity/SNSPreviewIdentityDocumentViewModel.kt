/*
 * Runs the preview screen for an identity document. Once the base data has loaded, it asks the
 * view to open either a document reader or a photo picker. It then receives the picked result,
 * shows its photo and uploads it when the user confirms. The picker result, country and current
 * side are kept in the SavedStateHandle, so they survive process recreation. A response for the
 * front side switches to the back side and reopens the picker, while any other response finishes
 * through onDocumentUploaded.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.identity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.core.presentation.base.ActionLiveData
import com.ixrevan.sns.core.presentation.base.Event
import com.ixrevan.sns.domain.UploadIdentityDocumentDataUseCase
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewViewModel

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * [SNSPreviewIdentityDocumentViewModel] is responsible for preview identity document
 */
class SNSPreviewIdentityDocumentViewModel(
    getConfigUseCase: GetConfigUseCase,
    getApplicantUseCase: GetApplicantUseCase,
    savedStateHandle: SavedStateHandle,
    private val uploadIdentityDocumentUseCase: UploadIdentityDocumentDataUseCase,
    private val sendLogUseCase: SendLogUseCase
) : SNSBaseDocumentPreviewViewModel(
    savedStateHandle, getConfigUseCase, getApplicantUseCase
) {

    /**
     * Payload handed to the view when a reader or picker must open; side is the identity side
     * being captured.
     */
    data class PickerRequest(
        val applicant: Applicant,
        val document: Document,
        val side: IdentitySide?
    )

    /**
     * Fired by showPicker when the doc reader is disabled, or when none of the applicant's
     * identity types passes isSupportedByDocReader.
     */
    private val _showDocumentPhotoPickerActionLiveData: ActionLiveData<Event<PickerRequest>> = ActionLiveData()
    val showDocumentPhotoPicker: LiveData<Event<PickerRequest>>
        get() = _showDocumentPhotoPickerActionLiveData

    /**
     * Fired by showPicker only when the doc reader is enabled and at least one identity type
     * passes isSupportedByDocReader.
     */
    private val _showDocumentReaderActionLiveData: ActionLiveData<Event<PickerRequest>> = ActionLiveData()
    val showDocumentReader: LiveData<Event<PickerRequest>>
        get() = _showDocumentReaderActionLiveData

    /**
     * The first access decodes the previously picked file, which restores the preview after a
     * saved-state reload. Lazy is also needed because pickerResult is declared below, so an eager
     * initializer would read it before it is assigned.
     */
    private val _photoLiveData: MutableLiveData<Bitmap> by lazy {
        MutableLiveData<Bitmap>().apply {
            pickerResult?.document?.absolutePath?.let { BitmapFactory.decodeFile(it) }?.let { value = it }
        }
    }
    val photo: LiveData<Bitmap>
        get() = _photoLiveData

    private var country: String? = savedStateHandle[KEY_COUNTRY]
    private var pickerResult: DocumentPickerResult? = savedStateHandle[KEY_DOCUMENT_PICKER_RESULT]
    /**
     * Defaults to Front when nothing has been saved.
     */
    private var side: IdentitySide = savedStateHandle.get<IdentitySide>(KEY_IDENTITY_SIDE) ?: IdentitySide.Front

    init {
        Timber.i("Preview Identity Document is created")
        onLoad()
    }

    override fun onDataLoaded() {
        // Always starts from the front side, even when the saved side is Back.
        showPicker(IdentitySide.Front)
    }

    private fun showPicker(side: IdentitySide) {
        // applicant and config are force-unwrapped, so showPicker must run only after the base
        // class has set them, or it throws NullPointerException.
        val request = PickerRequest(applicant!!, document, side)
        val types = applicant!!.getIdentityList(document.type)

        // Example: reader enabled with types [passport] opens the reader; reader enabled with no
        // types logs an error and moves to verification; reader disabled opens the photo picker
        // whatever the types.
        if(!config!!.docReaderDisabled) {
            if (types.isNullOrEmpty()) {
                sendEmptyTypesError()
            } else {
                if (types.isSupportedByDocReader()) {
                    _showDocumentReaderActionLiveData.value = Event(request)
                } else {
                    _showDocumentPhotoPickerActionLiveData.value = Event(request)
                }
            }
        } else {
            _showDocumentPhotoPickerActionLiveData.value = Event(request)
        }
    }

    override fun onDataIsReadableClicked() {
        Timber.i("A user has clicked on upload document")

        _showProgressLiveData.value = true

        // With no picked result there is nothing to upload, so the user moves straight on to
        // verification.
        pickerResult?.also {
            viewModelScope.launch {
                // identityType is force-unwrapped, so it must already be set before the user
                // confirms.
                val result = uploadIdentityDocumentUseCase.run(UploadIdentityDocumentDataUseCase.Params(document, country, identityType!!, it))
                when {
                    // Right is expected to hold a RemoteIdDoc, possibly null, and Left an
                    // Exception; any other payload type makes the cast throw.
                    result.isRight -> onDocumentsUploadedSuccess((result as Either.Right).b as RemoteIdDoc?)
                    result.isLeft -> onDocumentsUploadedError((result as Either.Left).a as Exception)
                }
            }
        } ?: onMoveToVerificationScreen()
    }

    /**
     * Handle error occurred during uploading document
     */
    private fun onDocumentsUploadedError(exception: Exception) {
        Timber.e(exception, "Exception while uploading identity photos")
        _showProgressLiveData.value = false
        _throwErrorActionLiveData.value = Event(exception)
    }

    /**
     * Handle success result of uploading identity photos
     */
    private fun onDocumentsUploadedSuccess(idDoc: RemoteIdDoc?) {
        // Values returned by the server replace the local ones and are saved, so the next upload,
        // such as the back side, sends them.
        idDoc?.idDocType?.let {
            identityType = it
            savedStateHandle[KEY_IDENTITY_TYPE] = identityType
        }

        idDoc?.country?.let {
            country = it
            savedStateHandle[KEY_COUNTRY] = country
        }

        // Only a response marking the front side starts the back-side pass; a null response or any
        // other subtype completes the document.
        if(idDoc?.idDocSubType == IdentitySide.Front) {
            _showProgressLiveData.value = false
            side = IdentitySide.Back
            savedStateHandle[KEY_IDENTITY_SIDE] = side
            showPicker(side)
        } else {
            onDocumentUploaded(document)
        }
    }

    private fun sendEmptyTypesError() {
        val error = IllegalArgumentException("List of identities is empty for document($document)")
        // NonCancellable detaches the log send from the viewModelScope job, so it keeps running
        // even if that scope is cancelled right after leaving the screen.
        viewModelScope.launch(NonCancellable) {
            sendLogUseCase.run(SendLogUseCase.Params(LogType.Error, error))
        }
        onMoveToVerificationScreen()
    }

    override fun onHandleError(activity: Activity, error: Error) {
        Timber.d("Preview photo error handling... $error")
        when (error) {
            is Error.Network -> onDataIsReadableClicked()
            else -> super.onHandleError(activity, error)
        }
    }

    fun onDocumentPicked(result: DocumentPickerResult?) {
        Timber.d("A document is picked: country is $country, result is $result")
        _showProgressLiveData.value = false
        // Cancelling while a result is already shown keeps the current preview; cancelling on the
        // first pick leaves the screen.
        if (result == null) {
            Timber.d("A user cancelled picker documents without any actions")
            if (pickerResult == null) {
                onMoveToVerificationScreen()
            }
        } else {
            pickerResult = result
            savedStateHandle.set(KEY_DOCUMENT_PICKER_RESULT, pickerResult)
            // decodeFile yields null for a missing or unreadable file, which leaves the photo
            // LiveData empty.
            _photoLiveData.value = BitmapFactory.decodeFile(pickerResult?.document?.absolutePath)
            _showContentLiveData.value = true
        }
    }

    override fun onTakeAnotherDataClicked() {
        Timber.i("A user has clicked on take another photo")
        // Reopens the side currently in progress, so after a successful front upload it retakes
        // the back side.
        showPicker(side)
    }

    /**
     * True when at least one type qualifies, and false for an empty list.
     */
    private fun List<IdentityType>.isSupportedByDocReader(): Boolean = this.any { it.isPassport() || it.isIDCard() || it.isDrivers() }

    companion object {
        private const val KEY_COUNTRY = "KEY_COUNTRY"
        private const val KEY_DOCUMENT_PICKER_RESULT = "KEY_DOCUMENT_PICKER_RESULT"
        private const val KEY_IDENTITY_SIDE = "KEY_IDENTITY_SIDE"
    }
}
