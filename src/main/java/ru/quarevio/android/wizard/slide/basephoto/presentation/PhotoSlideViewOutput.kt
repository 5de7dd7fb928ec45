/*
 * Events the screen reports back: camera and gallery results, the permission grant outcome, the
 * settings shortcut and a camera permission refusal.
 */
package ru.quarevio.android.wizard.slide.basephoto.presentation

import android.content.Intent
import ru.quarevio.android.wizard.slide.base.presentation.SlideViewOutput

interface PhotoSlideViewOutput : SlideViewOutput {

    fun onCameraDataReceived()

    fun onGalleryDataReceived(data: Intent?)

    fun onPermissionRequestResult(grantResults: IntArray)

    fun onGoToPermissionSettingsClick()

    fun onCameraPermissionDenied()
}
