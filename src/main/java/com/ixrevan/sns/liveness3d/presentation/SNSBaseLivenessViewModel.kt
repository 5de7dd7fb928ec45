/*
 * Runs the liveness check screen. Setup starts when the model is created and again on each retry.
 * It passes the license and public key from params to the setup use case, then either emits a
 * start event carrying the customization or ends with a reason. The view feeds SDK status subcodes
 * and session results back in. A usable capture becomes a ZoomFaceMapRequest stored in lastrequest
 * before onLivenessRequest runs, which subclasses extend. Failures become an on-screen error
 * message, a cancel subcode or a finish event built by the subclass's obtainResult.
 */
package com.ixrevan.sns.liveness3d.presentation

import android.content.Context
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facetec.zoom.sdk.ZoomSDKStatus
import com.facetec.zoom.sdk.ZoomSessionResult
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSLivenessReason
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.core.presentation.base.ActionLiveData
import com.ixrevan.sns.core.presentation.base.Event
import com.ixrevan.sns.core.presentation.base.SNSBaseViewModel
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession
import com.ixrevan.sns.liveness3d.SNSLivenessManager
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessSession
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.data.model.toReason
import com.ixrevan.sns.liveness3d.domain.SetupLivenessUseCase
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses map a SNSLivenessReason to their own result type through obtainResult, which is used
 * for user cancel, final session statuses and setup failures.
 */
abstract class SNSBaseLivenessViewModel<T : SNSLivenessResult>(
    protected val context: Context,
    protected val params: Params,
    private val setupLivenessUseCase: SetupLivenessUseCase,
    private val sendLogUseCase: SendLogUseCase
) : SNSBaseViewModel() {
    /**
     * config is mutable because a successful setup replaces it. Until then its license and
     * facemapPublicKey, either of which may be null, are what setup receives.
     */
    data class Params(
        val applicantId: String?,
        val actionId: String?,
        val document: Document?,
        val customization: SNSLivenessCustomization,
        val receiver: ResultReceiver?,
        var config: SNSLivenessConfig?
    )

    /**
     * Set in onHandleLiveness just before onLivenessRequest is called, so an override can read the
     * request it should send.
     */
    protected var lastrequest: ZoomFaceMapRequest? = null

    private val _showErrorLiveData = MutableLiveData<Boolean>()
    val showError: LiveData<Boolean> get() = _showErrorLiveData

    private val _errorMessageLiveData = MutableLiveData<Int>()
    val errorMessage: LiveData<Int> get() = _errorMessageLiveData

    /**
     * Emitted once after each successful setup, including setups started by onRetryClicked.
     */
    private val _startAction = ActionLiveData<Event<SNSLivenessSession>>()
    val start: LiveData<Event<SNSLivenessSession>> get() = _startAction

    private val _showCheckingLivenessLiveData = MutableLiveData<Boolean>()
    val showCheckingLiveness: LiveData<Boolean> get() = _showCheckingLivenessLiveData

    protected val _retryAction = ActionLiveData<Any>()
    val retry: LiveData<Any> get() = _retryAction

    private val _cancelAction = ActionLiveData<CustomZoomManagedSession.StatusSubCode>()
    val cancel: LiveData<CustomZoomManagedSession.StatusSubCode> get() = _cancelAction

    protected val _succeedAction = ActionLiveData<Any>()
    val succeed: LiveData<Any> get() = _succeedAction

    private val _uploadProgressAction = ActionLiveData<Float>()
    val uploadProgress: LiveData<Float> get() = _uploadProgressAction

    protected val _continueAction = ActionLiveData<Any>()
    val continueAction: LiveData<Any> get() = _continueAction

    /**
     * Setup is launched as soon as the model is constructed, so the progress flag is already true
     * before any observer attaches.
     */
    init {
        onInitialization()
    }

    abstract fun obtainResult(reason: SNSLivenessReason): T

    fun onRetryClicked() {
        onInitialization()
    }

    fun onCancelClicked() {
        _finishActionLiveData.value = Event(obtainResult(SNSLivenessReason.UserCancelled))
    }

    /**
     * NETWORK_ERROR is ignored here. COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING swaps the progress
     * view for the checking view without finishing. Any other subcode finishes the screen when its
     * errorResId is -1, meaning it has no message. Otherwise it logs a warning and shows that
     * message.
     */
    fun onHandleSession(subCode: CustomZoomManagedSession.StatusSubCode) {
        if (subCode == CustomZoomManagedSession.StatusSubCode.NETWORK_ERROR) {
            return
        } else if (subCode == CustomZoomManagedSession.StatusSubCode.COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING) {
            _showProgressLiveData.value = false
            _showCheckingLivenessLiveData.value = true
            return
        }

        val message = subCode.errorResId
        if (message == -1) {
            _finishActionLiveData.value = Event(obtainResult(subCode.toReason()))
        } else {
            // Launched with NonCancellable so the log upload is not tied to viewModelScope's job
            // and keeps running if the model is cleared while the screen closes.
            viewModelScope.launch(NonCancellable) {
                sendLogUseCase.run(
                    SendLogUseCase.Params(
                        LogType.Warn,
                        IllegalArgumentException(subCode.comment),
                    )
                )
            }

            _showProgressLiveData.value = false
            _showErrorLiveData.value = true
            _errorMessageLiveData.value = message
        }
    }

    /**
     * A capture is only turned into a request when faceMetrics exists and its face map is
     * non-empty. Every other result cancels with INTERNAL_UNSUCCESS.
     */
    fun onHandleLiveness(result: ZoomSessionResult) {
        if (result.faceMetrics != null) {
            if (!result.faceMetrics?.getFaceMapBase64().isNullOrEmpty()) {
                // A null session id becomes an empty string, and that same value is used both in
                // the request and to build the agent.
                val sessionId = result.getSessionId() ?: ""
                val request = ZoomFaceMapRequest(
                    faceMap = result.faceMetrics?.getFaceMapBase64() ?: "",
                    sessionId = sessionId,
                    agent = SNSLivenessManager.getAgent(sessionId),
                    deviceId = SNSLivenessManager.getLicenseKeyIdentifier(),
                    lowQualityAuditTrail = result.faceMetrics?.getAuditTrailCompressedBase64()?.map {
                        // Newlines are stripped from each audit trail entry, so "ab\ncd" becomes
                        // "abcd". A missing audit trail becomes an empty list.
                        it.replace("\n", "")
                    } ?: listOf()
                )
                this.lastrequest = request
                onLivenessRequest()
                return
            }
        }

        _cancelAction.value = CustomZoomManagedSession.StatusSubCode.INTERNAL_UNSUCCESS
    }

    /**
     * The base version only shows progress. Overrides add the upload and should call through so
     * the progress view still appears.
     */
    protected open fun onLivenessRequest() {
        _showProgressLiveData.value = true
    }

    fun onLivenessUploadProgress(percent: Float) {
        // postValue lets the SDK report progress from a background thread. Rapid updates may be
        // coalesced, so observers can see only the latest percent.
        _uploadProgressAction.postValue(percent)
        Timber.d("Liveness upload progress $percent")
    }

    /**
     * Reports any failure during the request as NETWORK_ERROR. It emits the cancel subcode, shows
     * that subcode's message and hides progress.
     */
    protected fun onLivenessError(exception: Exception) {
        Timber.e(exception)

        val statusSubCode = CustomZoomManagedSession.StatusSubCode.NETWORK_ERROR
        _cancelAction.value = statusSubCode
        _showErrorLiveData.value = true
        _errorMessageLiveData.value = statusSubCode.errorResId
        _showProgressLiveData.value = false
    }

    /**
     * Clears the error and checking flags so a retry starts from a clean screen, and shows
     * progress while setup runs.
     */
    private fun onInitialization() {
        _showErrorLiveData.value = false
        _showCheckingLivenessLiveData.value = false
        _showProgressLiveData.value = true

        viewModelScope.launch {
            val useCaseResult = setupLivenessUseCase.run(
                SetupLivenessUseCase.Params(
                    params.config?.license,
                    params.config?.facemapPublicKey,
                )
            )

            // Right carries the resolved config and Left the failure. The screen reacts only after
            // the suspended use case returns.
            if (useCaseResult.isRight) {
                val livenessConfig = (useCaseResult as Either.Right).b
                onLivenessSetupSuccess(livenessConfig)
            } else if (useCaseResult.isLeft) {
                val exception = (useCaseResult as Either.Left).a
                onLivenessSetupError(exception)
            }
        }
    }

    private fun onLivenessSetupSuccess(livenessConfig: SNSLivenessConfig) {
        // Storing the result means a later retry passes the newly resolved license and key to
        // setup.
        params.config = livenessConfig
        _showProgressLiveData.value = false
        _startAction.value = Event(
            SNSLivenessSession(customization = params.customization)
        )
    }

    private fun onLivenessSetupError(exception: Exception) {
        Timber.e(exception)

        _showProgressLiveData.value = false
        // Network failures only show the retryable error. They are neither logged nor treated as
        // final.
        if (exception is SNSException.Network) {
            _showErrorLiveData.value = true
            return
        }

        viewModelScope.launch(NonCancellable) {
            sendLogUseCase.run(
                SendLogUseCase.Params(
                    LogType.Error,
                    exception
                )
            )
        }

        // The SDK status is queried after the failure. Only these three statuses get their own
        // reason; any other status wraps the exception in InitializationError.
        val sdkStatus = SNSLivenessManager.getSDKStatus(context)
        val reason = when (sdkStatus) {
            ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID,
            ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
            ZoomSDKStatus.VERSION_DEPRECATED -> sdkStatus.toReason()
            else -> SNSLivenessReason.InitializationError(exception)

        }

        // Any setup failure other than a network one ends the screen with the subclass's result
        // for that reason.
        _finishActionLiveData.value = Event(obtainResult(reason))
    }
}
