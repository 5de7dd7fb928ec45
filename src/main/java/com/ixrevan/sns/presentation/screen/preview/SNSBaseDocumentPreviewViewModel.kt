package com.ixrevan.sns.presentation.screen.preview

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Config
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.core.presentation.base.ActionLiveData
import com.ixrevan.sns.core.presentation.base.Event
import com.ixrevan.sns.core.presentation.base.SNSBaseViewModel
import kotlinx.coroutines.launch

/**
 * Base of the document preview view models: [onLoad] loads the flow's config and the applicant, then the screen
 * picks, shows and uploads the document given as "ARGS_DOCUMENT". The preview finishes with the uploaded document,
 * or with nothing when it leaves for the verification screen.
 */
abstract class SNSBaseDocumentPreviewViewModel(
    protected val savedStateHandle: SavedStateHandle,
    private val getConfigUseCase: GetConfigUseCase,
    private val getApplicantUseCase: GetApplicantUseCase
) : SNSBaseViewModel() {

    protected val document: Document = savedStateHandle["ARGS_DOCUMENT"]!!

    protected var config: Config? = null

    protected var applicant: Applicant? = null

    /**
     * The document's identity type: until the server names it, the first one the applicant's doc set allows.
     */
    protected var identityType: String? = savedStateHandle[KEY_IDENTITY_TYPE]

    protected val _showContentLiveData = MutableLiveData<Boolean>()
    val showContent: LiveData<Boolean> get() = _showContentLiveData

    protected val _throwErrorActionLiveData = ActionLiveData<Event<Exception>>()
    val throwError: LiveData<Event<Exception>> get() = _throwErrorActionLiveData

    abstract fun onDataLoaded()

    abstract fun onDataIsReadableClicked()

    abstract fun onTakeAnotherDataClicked()

    protected fun onLoad() {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            val configResult = getConfigUseCase.run(Unit)
            val applicantResult = getApplicantUseCase.run(Unit)
            _showProgressLiveData.value = false
            when {
                configResult is Either.Left -> _throwErrorActionLiveData.value = Event(configResult.a)
                applicantResult is Either.Left -> _throwErrorActionLiveData.value = Event(applicantResult.a)
                else -> {
                    config = (configResult as Either.Right).b
                    val loaded = (applicantResult as Either.Right).b
                    applicant = loaded
                    identityType = identityType ?: loaded.getIdentityList(document.type)?.firstOrNull()?.value
                    onDataLoaded()
                }
            }
        }
    }

    /**
     * A network error is the screen's to retry; any other leaves the preview.
     */
    open fun onHandleError(activity: Activity, error: Error) {
        if (error !is Error.Network) onMoveToVerificationScreen()
    }

    protected fun onMoveToVerificationScreen() {
        _finishActionLiveData.value = Event(Unit)
    }

    protected fun onDocumentUploaded(document: Document) {
        _finishActionLiveData.value = Event(document)
    }

    companion object {
        const val KEY_IDENTITY_TYPE = "KEY_IDENTITY_TYPE"
    }
}
