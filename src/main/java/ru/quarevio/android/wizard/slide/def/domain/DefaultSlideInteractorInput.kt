/*
 * Contract the default slide's presenter calls on its interactor, adding the responsible-entry
 * validation check.
 */
package ru.quarevio.android.wizard.slide.def.domain

import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.slide.base.domain.SlideInteractorInput

interface DefaultSlideInteractorInput : SlideInteractorInput {
    fun checkIncompleteResponsible(responsibleList: List<Responsible>): Boolean
}
