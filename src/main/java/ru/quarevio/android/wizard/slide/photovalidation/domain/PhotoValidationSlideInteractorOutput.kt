/*
 * Callbacks that report the outcome of validatePhoto, with failures carrying their Throwable.
 */
package ru.quarevio.android.wizard.slide.photovalidation.domain

import ru.quarevio.android.wizard.slide.basephoto.domain.PhotoSlideInteractorOutput

interface PhotoValidationSlideInteractorOutput : PhotoSlideInteractorOutput {
    fun onPhotoValidationSuccess()
    fun onPhotoValidationFailed(it: Throwable)
}
