/*
 * User events the view reports to the presenter, in addition to the shared photo-slide events.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation

import android.net.Uri
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewOutput

interface PhotoValidationSlideViewOutput : PhotoSlideViewOutput {
    fun onAddPhotoClick()

    fun onDeletePhotoClick()

    fun onCropResult(resultUri: Uri)
}
