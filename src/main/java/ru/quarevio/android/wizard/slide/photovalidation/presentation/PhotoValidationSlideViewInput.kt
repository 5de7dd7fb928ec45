/*
 * Commands the presenter sends to the view: switch between picker and preview, report validation
 * progress and outcome, and open cropping from one URI into another.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation

import android.net.Uri
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewInput

interface PhotoValidationSlideViewInput : PhotoSlideViewInput {
    fun showSelectPhotoView()

    fun showPhoto(rotation: Int, uri: Uri, dimens: Pair<Int, Int>)

    fun showPhotoValidationProgress()

    fun showPhotoValidationSuccess()

    fun showPhotoValidationError()

    fun goToCrop(sourceUri: Uri, destUri: Uri)
}
