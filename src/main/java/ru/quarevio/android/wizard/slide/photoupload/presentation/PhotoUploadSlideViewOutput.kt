/*
 * Declares the user events the photo upload view reports to its presenter: add tap, delete tap and
 * pause.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation

import ru.quarevio.android.wizard.objects.Photo
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewOutput

interface PhotoUploadSlideViewOutput : PhotoSlideViewOutput {

    fun onAddPhotoClicked()

    fun onDeletePhotoClick(photo: Photo)

    fun onPause()
}
