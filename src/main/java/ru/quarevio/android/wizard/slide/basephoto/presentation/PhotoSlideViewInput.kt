/*
 * Commands the presenter issues to the photo slide screen: opening the gallery, opening the camera
 * with a target Uri, and three kinds of permission request.
 */
package ru.quarevio.android.wizard.slide.basephoto.presentation

import android.net.Uri
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewInput

interface PhotoSlideViewInput : SlideViewInput {

    fun openGallery(
        contentType: String,
        shouldMultichoice: Boolean = false
    )

    fun openCamera(cameraUri: Uri)

    fun requestStoragePermission()

    fun requestStoragePermissionWithExplanation()

    fun requestCameraPermissionWithExplanation()
}
