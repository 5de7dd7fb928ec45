/*
 * Runs the face-auth step of a liveness check. After the base class handles a request, the
 * captured face map is uploaded for the action id and the outcome is sent to the optional
 * receiver. Only a Green review is stored and signalled as success, while any other answer fires a
 * retry. The stored faceAuth then supplies the id and answer that obtainResult reports for
 * whatever reason it is given.
 */
package com.ixrevan.sns.liveness3d.presentation.auth

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.AnswerType
import com.ixrevan.sns.core.data.model.SNSLivenessReason
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.core.domain.model.Either
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceAuth
import com.ixrevan.sns.liveness3d.domain.GetLivenessFaceAuthUseCase
import com.ixrevan.sns.liveness3d.domain.SetupLivenessUseCase
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel
import kotlinx.coroutines.launch

internal class SNSLivenessFaceAuthViewModel(
    context: Context,
    params: SNSBaseLivenessViewModel.Params,
    setupLivenessUseCase: SetupLivenessUseCase,
    sendLogUseCase: SendLogUseCase,
    private val getLivenessFaceAuthUseCase: GetLivenessFaceAuthUseCase
) : SNSBaseLivenessViewModel<SNSLivenessResult.FaceAuth>(context, params, setupLivenessUseCase, sendLogUseCase) {

    /**
     * Set only when a review comes back Green, so until then obtainResult yields a null id and a
     * null answer.
     */
    private var faceAuth: LivenessFaceAuth? = null

    override fun obtainResult(reason: SNSLivenessReason): SNSLivenessResult.FaceAuth {
        return SNSLivenessResult.FaceAuth(faceAuth?.id, reason, faceAuth?.review?.answer)
    }

    override fun onLivenessRequest() {
        super.onLivenessRequest()

        viewModelScope.launch {
            // lastrequest must already be set by the base request flow, because the !! throws
            // NullPointerException otherwise. Upload progress is forwarded through
            // onLivenessUploadProgress.
            val result = getLivenessFaceAuthUseCase.run(
                GetLivenessFaceAuthUseCase.Params(
                    actionId = params.actionId,
                    zoomFaceMapRequest = lastrequest!!,
                    ::onLivenessUploadProgress
                )
            )
            if (result.isRight) {
                onLivenessSuccess((result as Either.Right<*>).b as LivenessFaceAuth)
            } else if (result.isLeft) {
                onLivenessError((result as Either.Left<*>).a as Exception)
            }
        }
    }

    private fun onLivenessSuccess(result: LivenessFaceAuth) {
        // The receiver gets result code 0 with the full review for every answer, before the Green
        // check, so rejected attempts are reported as well.
        params.receiver?.send(0, Bundle().apply {
            putString("EXTRA_ACTION_ID", result.id)
            putString("EXTRA_APPLICANT_ID", result.applicantId)
            putString("EXTRA_CREATED_AT", result.createdAt)
            putString("EXTRA_TYPE", result.type)
            putString("EXTRA_RESULT", result.review.answer.name)
            putStringArrayList("EXTRA_REJECTED_LABS", ArrayList(result.review.rejectLabels))
        })

        // A non-Green answer leaves any earlier faceAuth in place and only fires the retry event.
        if (result.review.answer == AnswerType.Green) {
            faceAuth = result
            _succeedAction.value = Any()
        } else {
            _retryAction.value = Any()
        }
    }

}
