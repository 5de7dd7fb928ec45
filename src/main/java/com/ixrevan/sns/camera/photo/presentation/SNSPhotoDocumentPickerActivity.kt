package com.ixrevan.sns.camera.photo.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.IdentitySide
import java.io.File
import java.io.IOException

/**
 * Picks the photo of a document (one side of it) with the system's image picker and returns a copy in the app's
 * files as a [DocumentPickerResult] under "DOCUMENT_RESULT"; nothing when the pick is cancelled.
 */
class SNSPhotoDocumentPickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            val side = intent.getStringExtra(EXTRA_SIDE)
            val file = File(cacheDir, listOfNotNull(intent.getStringExtra(EXTRA_DOCUMENT_TYPE), side).joinToString("_") + ".img")
            val copied = try {
                contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } != null
            } catch (e: IOException) {
                false
            } catch (e: SecurityException) {
                false
            }
            if (copied) setResult(RESULT_OK, Intent().putExtra("DOCUMENT_RESULT", DocumentPickerResult(file)))
        }
        finish()
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 1
        private const val EXTRA_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE"
        private const val EXTRA_SIDE = "EXTRA_SIDE"

        /**
         * The session and applicant are those of the preview asking; the file is named by [documentType] and [side].
         */
        fun newIntent(context: Context, session: SNSSession, applicant: Applicant, documentType: String, side: IdentitySide?): Intent =
            Intent(context, SNSPhotoDocumentPickerActivity::class.java)
                .putExtra(EXTRA_DOCUMENT_TYPE, documentType)
                .putExtra(EXTRA_SIDE, side?.name)
    }
}
