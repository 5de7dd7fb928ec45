package com.ixrevan.sns.liveness3d

import android.app.Activity
import android.content.Intent
import com.facetec.zoom.sdk.ZoomFaceMapProcessor
import com.facetec.zoom.sdk.ZoomFaceMapResultCallback
import com.facetec.zoom.sdk.ZoomSessionActivity
import com.facetec.zoom.sdk.ZoomSessionResult
import com.facetec.zoom.sdk.ZoomSessionStatus
import timber.log.Timber

/**
 * One ZoOm session, launched on creation: the captured face map goes to [processorCallback] while ZoOm waits, the
 * verdict comes back through [onSucceed], [onRetry], [onContinue] or [onCancel], and the way the session ended is
 * reported to [sessionCallback] once ZoOm's screen returns its result.
 */
class CustomZoomManagedSession(
    activity: Activity,
    val mode: Mode,
    private val processorCallback: (ZoomSessionResult?) -> Unit,
    private val sessionCallback: (ZoomSessionResult?, StatusSubCode) -> Unit
) : ZoomFaceMapProcessor {

    enum class Mode {
        LIVENESS
    }

    /**
     * How a session ended; [errorResId] is the message to show, -1 when the session ends the check.
     */
    enum class StatusSubCode(val errorResId: Int, val comment: String) {
        COMPLETED_SUCCESSFULLY(-1, "The session completed successfully"),
        USER_CANCELLED(-1, "The user cancelled the session"),
        COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING(-1, "Liveness was not confirmed, continuing is allowed"),
        NETWORK_ERROR(R.string.sns_liveness_error_network, "The face map could not be sent"),
        INTERNAL_UNSUCCESS(R.string.sns_liveness_error_internal, "The session ended without a face map")
    }

    private var resultCallback: ZoomFaceMapResultCallback? = null

    // Set by the verdict before ZoOm's screen closes; it then names how the session ended.
    private var verdict: StatusSubCode? = null

    init {
        ZoomSessionActivity.createAndLaunchZoomSession(activity, this)
    }

    override fun processZoomSessionResultWhileZoomWaits(result: ZoomSessionResult, callback: ZoomFaceMapResultCallback) {
        resultCallback = callback
        processorCallback(result)
    }

    fun processCustomZoomManagedSessionResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode != ZoomSessionActivity.REQUEST_CODE_SESSION) return
        val result = data.getSerializableExtra(ZoomSessionActivity.EXTRA_ZOOM_SESSION_RESULT) as ZoomSessionResult?
        val subCode = verdict ?: when (result?.status) {
            ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY -> StatusSubCode.COMPLETED_SUCCESSFULLY
            ZoomSessionStatus.USER_CANCELLED -> StatusSubCode.USER_CANCELLED
            else -> StatusSubCode.INTERNAL_UNSUCCESS
        }
        verdict = null
        resultCallback = null
        sessionCallback(result, subCode)
    }

    fun onRetry() {
        resultCallback?.retry()
    }

    fun onSucceed() {
        verdict = StatusSubCode.COMPLETED_SUCCESSFULLY
        resultCallback?.succeed()
    }

    /**
     * Closes ZoOm as done while the server goes on checking; [message] tells the user so.
     */
    fun onContinue(message: String) {
        verdict = StatusSubCode.COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING
        resultCallback?.succeed()
        Timber.i(message)
    }

    fun onCancel(subCode: StatusSubCode) {
        verdict = subCode
        resultCallback?.cancel()
    }

    fun onUploadProgress(progress: Float) {
        resultCallback?.uploadProgress(progress)
    }
}
