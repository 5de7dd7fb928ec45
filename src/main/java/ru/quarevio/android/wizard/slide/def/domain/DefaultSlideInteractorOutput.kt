/*
 * Callback contract from the default slide's interactor to its presenter, adding nothing to the
 * shared slide output.
 */
package ru.quarevio.android.wizard.slide.def.domain

import ru.quarevio.android.wizard.slide.base.domain.SlideInteractorOutput

interface DefaultSlideInteractorOutput : SlideInteractorOutput
