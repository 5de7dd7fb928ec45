/*
 * Domain logic for the default slide: checks responsible entries, with its output resolved lazily
 * by the base interactor.
 */
package ru.quarevio.android.wizard.slide.def.domain

import dagger.Lazy

import javax.inject.Inject

import ru.quarevio.android.wizard.objects.Responsible
import ru.quarevio.android.wizard.slide.base.domain.BaseSlideInteractor

class DefaultSlideInteractor @Inject constructor(
        output: Lazy<DefaultSlideInteractorOutput>
) : BaseSlideInteractor<DefaultSlideInteractorOutput>(output), DefaultSlideInteractorInput {

    /**
     * True when any entry's validate() returns false; an empty list gives false. Every entry is
     * validated, with no early exit.
     */
    override fun checkIncompleteResponsible(responsibleList: List<Responsible>) =
            responsibleList.map { it.validate() }.contains(false)

}
