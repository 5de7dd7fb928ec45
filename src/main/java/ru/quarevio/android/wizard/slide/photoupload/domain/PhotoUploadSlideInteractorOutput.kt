/*
 * Interactor-to-presenter callbacks, adding nothing to the shared photo-slide output.
 */
package ru.quarevio.android.wizard.slide.photoupload.domain

import ru.quarevio.android.wizard.slide.basephoto.domain.PhotoSlideInteractorOutput

interface PhotoUploadSlideInteractorOutput : PhotoSlideInteractorOutput
