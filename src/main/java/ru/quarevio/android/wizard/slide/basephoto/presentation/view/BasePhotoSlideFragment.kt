/*
 * Gives photo slides a shared view layer that asks for storage and camera permissions, opens the
 * gallery or camera, and passes each outcome to the presenter held in mViewOutput. Permission
 * explanations share one dialog helper. Its default button sends the user to app settings through
 * the presenter, while the storage variant repeats the system request instead. Results return
 * through onActivityResult and onRequestPermissionsResult and are matched by the request codes
 * declared next to this class, so those codes must stay distinct.
 */
package ru.quarevio.android.wizard.slide.basephoto.presentation.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewInput
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewOutput

abstract class BasePhotoSlideFragment<Output : PhotoSlideViewOutput> : BaseSlideFragment<Output>(),
        PhotoSlideViewInput {
    override fun requestStoragePermission() {
        requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION)
    }

    /**
     * The button retries the runtime request itself, so the user can grant storage access without
     * leaving the app.
     */
    override fun requestStoragePermissionWithExplanation() {
        showPermissionAlert(
                R.string.title_access_storage_dialog,
                R.string.message_access_storage_dialog,
                R.string.allow_access
        ) { requestStoragePermission() }
    }

    /**
     * Relies on the helper's defaults, so the only button leads to permission settings rather than
     * asking again.
     */
    override fun requestCameraPermissionWithExplanation() {
        showPermissionAlert(
                R.string.title_access_camera_dialog,
                R.string.message_access_camera_dialog
        )
    }

    /**
     * Builds a themed dialog with a single positive button. context!! throws if the fragment is
     * not attached when this runs.
     */
    private fun showPermissionAlert(
            @StringRes titleRes: Int,
            @StringRes messageRes: Int,
            @StringRes buttonRes: Int = R.string.go_to_settings,
            onButtonClick: () -> Unit = { mViewOutput.onGoToPermissionSettingsClick() }
    ) {
        AlertDialog
                .Builder(context!!, R.style.WizardDialogTheme)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(buttonRes) { _, _ -> onButtonClick() }
                .show()
    }

    override fun openGallery(contentType: String, shouldMultichoice: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = contentType
            // EXTRA_ALLOW_MULTIPLE exists only from API 18, so older devices get a single-item
            // picker even when multichoice is requested.
            if (shouldMultichoice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
        startActivityForResult(intent, REQUEST_GALLERY)
    }

    override fun openCamera(cameraUri: Uri) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).run {
            // If no installed app handles image capture, the user sees a toast and nothing is
            // launched.
            if (resolveActivity(context!!.packageManager) == null) {
                displayToast(R.string.camera_is_unavailable)
                return
            }
            // The capture app writes the photo to cameraUri, which is why the camera result below
            // forwards no Intent data.
            putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            try {
                startActivityForResult(this, REQUEST_CAMERA)
            } catch (e: SecurityException) {
                mViewOutput.onCameraPermissionDenied()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Anything other than RESULT_CANCELED counts as success, so RESULT_OK and custom result
        // codes both pass.
        val success = resultCode != Activity.RESULT_CANCELED
        when {
            requestCode == REQUEST_CAMERA && success -> mViewOutput.onCameraDataReceived()
            requestCode == REQUEST_GALLERY && success -> mViewOutput.onGalleryDataReceived(data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only the storage request is forwarded. Other request codes are dropped and not passed to
        // super.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION) {
            mViewOutput.onPermissionRequestResult(grantResults)
        }
    }
}
