/*
 * Runs the face-detection form of the liveness check. When a request arrives, the base handling
 * runs first. The request is then uploaded with the applicant and document through the use case in
 * viewModelScope, and upload progress goes back to the base class. A failure goes to the base
 * error handler, while a success becomes one of three actions based on answer type and continue
 * permission. obtainResult wraps a reason in the face-detection result type.
 */
package com.ixrevan.sns.liveness3d.presentation.detection

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.AnswerType
import com.ixrevan.sns.core.data.model.SNSLivenessReason
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.domain.GetLivenessFaceDetectionUseCase
import com.ixrevan.sns.liveness3d.domain.SetupLivenessUseCase
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel
import kotlinx.coroutines.launch

class SNSLivenessFaceDetectionViewModel(
    context: Context,
    params: SNSBaseLivenessViewModel.Params,
    setupLivenessUseCase: SetupLivenessUseCase,
    sendLogUseCase: SendLogUseCase,
    private val getLivenessFaceDetectionUseCase: GetLivenessFaceDetectionUseCase
) : SNSBaseLivenessViewModel<SNSLivenessResult.FaceDetection>(
    context,
    params,
    setupLivenessUseCase,
    sendLogUseCase
) {
    override fun obtainResult(reason: SNSLivenessReason): SNSLivenessResult.FaceDetection = SNSLivenessResult.FaceDetection(reason)

    override fun onLivenessRequest() {
        super.onLivenessRequest()
        viewModelScope.launch {
            // params.document and lastrequest are asserted non-null, so calling this without a
            // document or a recorded request throws a NullPointerException inside the coroutine.
            getLivenessFaceDetectionUseCase.run(
                GetLivenessFaceDetectionUseCase.Params(
                    applicantId = params.applicantId,
                    document = params.document!!,
                    request = lastrequest!!,
                    progress = ::onLivenessUploadProgress
                )
            ).apply {
                // Right carries the detection result and Left the failure, and each branch casts
                // to read its payload.
                when {
                    isRight -> onLivenessSuccess((this as Either.Right).b)
                    isLeft -> onLivenessError((this as Either.Left).a)
                }
            }
        }
    }

    // Green answers succeed; otherwise continue if allowed, else ask for a retry
    private fun onLivenessSuccess(result: LivenessFaceDetectionResult) {
        // Green takes priority even when allowContinuing is false. Each action is signalled by
        // assigning a new Any, so every emission is a distinct value for observers.
        when {
            (result.answerType == AnswerType.Green) -> _succeedAction.value = Any()
            result.allowContinuing -> _continueAction.value = Any()
            else -> _retryAction.value = Any()
        }
    }

}
