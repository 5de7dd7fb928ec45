/*
 * Contract for choosing the fragment that shows one Slide; it receives the responses saved so far,
 * keyed by string, plus the wizard's global info, and must return a non-null fragment.
 */
package ru.quarevio.android.wizard.factories

import java.util.HashMap

import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardGlobalInfo
import ru.quarevio.android.wizard.slide.base.presentation.view.BaseSlideFragment

interface WizardSlideViewFactory {
    fun getViewForSlide(
            slide : Slide,
            savedResponses: HashMap<String, UserResponse>,
            wizardGlobalInfo: WizardGlobalInfo
    ): BaseSlideFragment<*>
}
