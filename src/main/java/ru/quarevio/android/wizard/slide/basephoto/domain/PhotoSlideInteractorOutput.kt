/*
 * Marker output contract for photo slide interactors that adds nothing to the base slide output.
 */
package ru.quarevio.android.wizard.slide.basephoto.domain

import ru.quarevio.android.wizard.slide.base.domain.SlideInteractorOutput

interface PhotoSlideInteractorOutput : SlideInteractorOutput
