/*
 * Declares the photo operations a validation slide can call beyond the base photo input: file
 * creation, response building, size and rotation queries, and validatePhoto, whose outcome arrives
 * through the output callbacks rather than a return value.
 */
package ru.quarevio.android.wizard.slide.photovalidation.domain

import android.net.Uri
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.slide.basephoto.domain.PhotoSlideInteractorInput

interface PhotoValidationSlideInteractorInput : PhotoSlideInteractorInput {
    fun getFileForInternalUsage(): Uri?
    fun getUserResponseForUploadedPhotoUri(uri: Uri?, question: Question): UserResponse?

    fun getPhotoSize(uri: Uri): Pair<Int, Int>
    fun calculateResizeDimensions(uri: Uri, destHeight: Int): Pair<Int, Int>
    fun getExifRotation(uri: Uri): Int

    fun validatePhoto(slideId: String, uri: Uri)
}
