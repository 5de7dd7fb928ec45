/*
 * Takes SNSLivenessManager through a whole session while the SDK refuses the licence. setup
 * returns false and the SDK status reads LICENSE_EXPIRED_OR_INVALID, but start still launches
 * ZoomSessionActivity for a result. That activity finishes at once. When its result is handed back
 * through onActivityResult, the end callback gets INTERNAL_UNSUCCESS and the face map callback is
 * never called. After stop, onRetry gives null.
 */
package com.ixrevan.sns

import android.app.Activity
import com.facetec.zoom.sdk.ZoomSDKStatus
import com.facetec.zoom.sdk.ZoomSessionActivity
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession.StatusSubCode
import com.ixrevan.sns.liveness3d.SNSLivenessManager
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SNSLivenessManagerTest {

    @Test
    fun refusedLicenceKeepsTheSessionFromStarting() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertFalse(runBlocking { SNSLivenessManager.setup(host, "licence", "key") })
        assertEquals(ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID, SNSLivenessManager.getSDKStatus(host))
        // The agent string ends with "|" followed by the session id that was passed in.
        assertTrue(SNSLivenessManager.getAgent("session-1").endsWith("|session-1"))

        var ended: StatusSubCode? = null
        SNSLivenessManager.setCustomization(SNSLivenessCustomization.create())
        // The first callback fails the test if it is ever reached; the second records the sub code
        // it receives.
        SNSLivenessManager.start(host, { error("no face map without a licence") }, { _, subCode -> ended = subCode })
        val launched = shadowOf(host).nextStartedActivityForResult
        assertEquals(ZoomSessionActivity::class.java.name, launched.intent.component!!.className)
        val zoom = Robolectric.buildActivity(ZoomSessionActivity::class.java, launched.intent).setup().get()
        assertTrue(zoom.isFinishing)
        // The launch's request code and the Zoom activity's result are passed to the manager by
        // hand.
        SNSLivenessManager.onActivityResult(launched.requestCode, shadowOf(zoom).resultCode, shadowOf(zoom).resultIntent)
        assertEquals(StatusSubCode.INTERNAL_UNSUCCESS, ended)

        SNSLivenessManager.stop(host)
        assertNull(SNSLivenessManager.onRetry())
    }
}
