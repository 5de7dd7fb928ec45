/*
 * Tests the identity document preview fragment end to end against the stub back end. openPreview
 * puts the fragment in a BaseActivity that carries the server's session and listens for its
 * fragment result. pick plays both the picker activity and the system gallery, so that a file from
 * the temporary folder becomes the chosen image. Two images picked and confirmed one after the
 * other are stored as the front and the back of the applicant's ID card, and the result names the
 * document. A file that is not an image ends, once its dialog is confirmed, with no document in
 * the result and no new stored keys.
 */
package com.ixrevan.sns

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import backend.SnsBackend
import backend.StubServer
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.presentation.BaseActivity
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.SNSPreviewIdentityDocumentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SNSPreviewIdentityDocumentFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Both are set by the fragment result listener; documentResult stays null when the result
     * holds no document.
     */
    private var documentResult: Document? = null
    private var finished = false

    /** The host activity of the preview, with the server's session, and the preview added to it. */
    private fun openPreview(server: StubServer): Pair<BaseActivity, Fragment> {
        val intent = Intent().putExtra(BaseActivity.ARGS_SESSION, snsSession(server.url))
        val host = Robolectric.buildActivity(BaseActivity::class.java, intent).setup().get()
        // The listener is registered before the preview is added, so it cannot miss the preview's
        // result under REQUEST_KEY.
        host.supportFragmentManager.setFragmentResultListener(SNSBaseDocumentPreviewFragment.REQUEST_KEY, host) { _, result ->
            finished = true
            documentResult = result.getParcelable(SNSBaseDocumentPreviewFragment.RESULT_DOCUMENT)
        }
        val preview = SNSPreviewIdentityDocumentFragment.newInstance(Document("IDENTITY"))
        // commitNow adds the fragment synchronously, so its view exists when the test reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, preview).commitNow()
        return host to preview
    }

    /** Waits for the preview to open the picker and picks [file] there, as the system's image picker would. */
    private fun pick(host: Activity, file: File) {
        // The preview may start the picker only after a later looper pass, so the test waits;
        // nextStartedActivityForResult then takes that launch off the queue.
        waitUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        val toPicker = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SNSPhotoDocumentPickerActivity::class.java, toPicker.intent).setup().get()
        val toGallery = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.action)
        // The gallery answers with the file's Uri, and the picker's own result is then passed back
        // to the host.
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(host).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * A blank 8x8 PNG makes a real image file whose bytes can later be compared with the uploaded
     * ones.
     */
    private fun image(name: String): File = folder.newFile(name).also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }

    @Test
    fun showsThePickedImageAndUploadsFrontThenBack() = withServer { server ->
        val (host, preview) = openPreview(server)
        val front = image("front.png")
        pick(host, front)
        val view = preview.requireView()
        waitUntil { view.findViewById<View>(R.id.g_content)!!.visibility == View.VISIBLE }
        assertNotNull(view.findViewById<ImageView>(R.id.iv_photo)!!.drawable)

        // Confirming the front makes the preview ask for the back, which is why a second pick
        // follows.
        view.findViewById<View>(R.id.btn_readable_document)!!.performClick()
        val back = image("back.png")
        pick(host, back)
        view.findViewById<View>(R.id.btn_readable_document)!!.performClick()
        waitUntil { finished }

        assertEquals(Document("IDENTITY"), documentResult)
        val stored = SnsBackend.documents.getValue("applicant-1")
        // The arrays are turned into lists because lists compare by content and arrays compare by
        // identity.
        assertEquals(front.readBytes().toList(), stored.getValue("ID_CARD FRONT_SIDE").toList())
        assertEquals(back.readBytes().toList(), stored.getValue("ID_CARD BACK_SIDE").toList())
    }

    @Test
    fun refusedUploadLeavesThePreviewWithoutDocument() = withServer { server ->
        val before = SnsBackend.documents["applicant-1"].orEmpty().keys.toSet()
        val (host, preview) = openPreview(server)
        pick(host, folder.newFile("note.txt").apply { writeText("not an image") })
        waitUntil { preview.requireView().findViewById<View>(R.id.g_content)!!.visibility == View.VISIBLE }

        preview.requireView().findViewById<View>(R.id.btn_readable_document)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { finished }

        assertNull(documentResult)
        // No key was added for the applicant.
        assertEquals(before, SnsBackend.documents["applicant-1"].orEmpty().keys)
    }
}
