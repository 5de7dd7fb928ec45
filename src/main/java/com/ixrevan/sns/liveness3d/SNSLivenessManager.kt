/*
 * Wraps the ZoOm face-scanning SDK in a process-wide singleton. setup initializes the SDK with a
 * license. start creates a CustomZoomManagedSession and registers an application lifecycle
 * callback, and stop clears both. The result and user-action forwarders pass each call to the
 * current session, and they return null without acting before start or after stop. While the
 * lifecycle callback is registered, it attaches a LayoutListener each time a ZoomSessionActivity
 * resumes and detaches it on pause. The listener rewrites the feedback text using the string
 * repository taken from the starting activity.
 */
package com.ixrevan.sns.liveness3d

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.facetec.zoom.sdk.ZoomAuditTrailType
import com.facetec.zoom.sdk.ZoomCustomization
import com.facetec.zoom.sdk.ZoomSDK
import com.facetec.zoom.sdk.ZoomSDKStatus
import com.facetec.zoom.sdk.ZoomSessionActivity
import com.facetec.zoom.sdk.ZoomSessionResult
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.common.StringRepository
import com.ixrevan.sns.core.presentation.BaseActivity
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object SNSLivenessManager {

    /**
     * Current session, which is null before start and after stop.
     */
    private var session: CustomZoomManagedSession? = null
    /**
     * Taken from the activity passed to start, only when that activity is a BaseActivity, and
     * captured by each LayoutListener created on resume.
     */
    private var stringRepository: StringRepository? = null

    /**
     * Suspends the caller until the SDK's initialize callback fires, then returns the success flag
     * it reports.
     */
    suspend fun setup(context: Context, license: String, facemapPublicKey: String): Boolean = suspendCancellableCoroutine { cont ->
        ZoomSDK.setAuditTrailType(ZoomAuditTrailType.HEIGHT_640)
        ZoomSDK.initializeWithLicense(context, license, getLicenseKeyIdentifier(), facemapPublicKey, true, object : ZoomSDK.InitializeCallback {
            override fun onCompletion(successful: Boolean) {
                cont.resume(successful)
            }
        })
    }

    fun start(
        activity: Activity,
        processorCallback: (ZoomSessionResult?) -> Unit,
        sessionCallback: (ZoomSessionResult?, CustomZoomManagedSession.StatusSubCode) -> Unit,
        mode: CustomZoomManagedSession.Mode = CustomZoomManagedSession.Mode.LIVENESS
    ) {
        // Reassigning drops any previous session without calling anything on it.
        session = CustomZoomManagedSession(activity, mode, processorCallback, sessionCallback)
        stringRepository = (activity as? BaseActivity)?.serviceLocator?.stringRepository
        // Unregistering first stops a repeated start from registering the callback twice. A double
        // registration would attach two layout listeners per resume, and pause would remove only
        // the one stored last.
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    fun stop(activity: Activity) {
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        session = null
    }

    fun setCustomization(customization: SNSLivenessCustomization) {
        // Each call starts from a fresh ZoomCustomization rather than the one set earlier, and the
        // given customization fills it before it reaches the SDK.
        val companyCustomization = ZoomCustomization()
        customization.apply(companyCustomization)
        ZoomSDK.setCustomization(companyCustomization)
    }

    fun getAgent(sessionId: String): String = ZoomSDK.createZoomAPIUserAgentString(sessionId)

    fun getSDKStatus(context: Context): ZoomSDKStatus = ZoomSDK.getStatus(context)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Unit? =
        session?.processCustomZoomManagedSessionResult(requestCode, resultCode, data)

    fun onRetry(): Unit? = session?.onRetry()

    fun onSucceed(): Unit? = session?.onSucceed()

    fun onContinue(message: String): Unit? = session?.onContinue(message)

    fun onCancel(subCode: CustomZoomManagedSession.StatusSubCode): Unit? = session?.onCancel(subCode)

    fun onUploadProgress(progress: Float): Unit? = session?.onUploadProgress(progress)

    fun getLicenseKeyIdentifier(): String =
        "YOUR_DEVICE_KEY_IDENTIFIER"

    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        // Holds the listener attached on the latest resume, so the matching pause removes that
        // same instance.
        private var listener: LayoutListener? = null

        override fun onActivityPaused(activity: Activity) {
            if (activity is ZoomSessionActivity) {
                activity.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is ZoomSessionActivity) {
                // A new listener is created on every resume and captures the repository value
                // current at that moment.
                activity.findViewById<View>(android.R.id.content)?.viewTreeObserver?.addOnGlobalLayoutListener(LayoutListener(WeakReference(activity), stringRepository).also { listener = it })
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
    }

    // Replaces the ZoOm feedback text once the session layout is ready, then detaches itself.
    class LayoutListener(val activity: WeakReference<Activity>, private val stringRepository: StringRepository?) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The weak reference keeps the listener from holding the activity alive, and once the
            // activity is gone the callback does nothing.
            val activity = this.activity.get() ?: return
            // If the feedback view is not found, the listener stays attached and tries again on
            // the next layout pass.
            activity.findViewById<TextView>(R.id.zoomFeedbackText)?.let {
                stringRepository?.let { rep -> SNSMobileSDK.findAndUpdateResources(it, rep) }
                it.setText(R.string.zoom_feedback_center_face)
                // Detaching after the first update keeps later layout passes from resetting the
                // text again.
                activity.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
