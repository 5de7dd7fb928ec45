/*
 * Lists the display operations the photo upload presenter calls to show, add and remove photos,
 * toggle the cap state and show the empty state.
 */
package ru.quarevio.android.wizard.slide.photoupload.presentation

import ru.quarevio.android.wizard.objects.Photo
import ru.quarevio.android.wizard.slide.basephoto.presentation.PhotoSlideViewInput

interface PhotoUploadSlideViewInput : PhotoSlideViewInput {

    fun setPhotos(photoList: List<Photo>)

    fun setMaxPhotoSizeState(isMaxPhotoSizeState: Boolean)

    fun removePhoto(photo: Photo)

    fun addPhoto(photo: Photo)

    fun displayEmptyState()
}
