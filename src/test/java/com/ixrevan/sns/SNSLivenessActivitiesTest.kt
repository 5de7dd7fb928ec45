/*
 * Runs both liveness activities against the stub back end and checks how they end. Each activity
 * gets a session pointing at the server's address, and resultOf waits until the activity finishes,
 * then reads the SNSLivenessResult it returned under EXTRA_RESULT. With a running server both
 * activities still finish with InitializationError, and face detection also adds a log entry on
 * the back end. With a server that is already stopped, the face detection activity stays open and
 * shows its error view.
 */
package com.ixrevan.sns

import android.app.Activity
import android.view.View
import backend.SnsBackend
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSLivenessReason
import com.ixrevan.sns.core.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.R
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity
import com.ixrevan.sns.liveness3d.presentation.auth.SNSLivenessFaceAuthActivity
import com.ixrevan.sns.liveness3d.presentation.detection.SNSLivenessFaceDetectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SNSLivenessActivitiesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun resultOf(activity: Activity): SNSLivenessResult {
        // The result exists only once the activity finishes, and the server answers on other
        // threads, so the main looper is pumped until then.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getSerializableExtra(SNSBaseLivenessActivity.EXTRA_RESULT) as SNSLivenessResult
    }

    @Test
    fun faceAuthEndsWithInitializationError() = withServer { server ->
        val intent = SNSLivenessFaceAuthActivity.newIntent(context, "action-1", snsSession(server.url), SNSLivenessConfig(null, null))
        val result = resultOf(Robolectric.buildActivity(SNSLivenessFaceAuthActivity::class.java, intent).setup().get())

        result as SNSLivenessResult.FaceAuth
        assertTrue(result.reason is SNSLivenessReason.InitializationError)
        // When initialization fails, the result carries no id.
        assertEquals(null, result.id)
    }

    @Test
    fun faceDetectionEndsWithInitializationError() = withServer { server ->
        val logged = SnsBackend.logs.size
        val intent = SNSLivenessFaceDetectionActivity.newIntent(context, snsSession(server.url), "applicant-1", Document("SELFIE"))
        val result = resultOf(Robolectric.buildActivity(SNSLivenessFaceDetectionActivity::class.java, intent).setup().get())

        assertTrue((result as SNSLivenessResult.FaceDetection).reason is SNSLivenessReason.InitializationError)
        waitUntil { SnsBackend.logs.size > logged }
        assertTrue(SnsBackend.logs.last().contains("Liveness was not initialized"))
    }

    @Test
    fun unreachableServerShowsTheRetryScreen() {
        // withServer returns the address and stops the server on the way out, so nothing answers
        // at this url.
        val url = withServer { it.url }
        val intent = SNSLivenessFaceDetectionActivity.newIntent(context, snsSession(url), "applicant-1", Document("SELFIE"))
        val activity = Robolectric.buildActivity(SNSLivenessFaceDetectionActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<View>(R.id.sns_error)!!.visibility == View.VISIBLE }
        // The activity shows the retry screen without finishing and without returning a result.
        assertFalse(activity.isFinishing)
    }
}
