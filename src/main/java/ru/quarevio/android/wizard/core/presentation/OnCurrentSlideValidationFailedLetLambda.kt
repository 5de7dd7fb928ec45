/*
 * Reports a slide validation failure to the listener using the slide and error held from
 * construction.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.Wizard

internal class OnCurrentSlideValidationFailedLetLambda(
    private val slide: Slide,
    private val presenter: WizardPresenter,
    private val error: SlideSubmitError
) : (WizardStateListener, Wizard, Slide) -> Unit {
    /**
     * The slide passed in here is ignored in favour of the held one.
     */
    override fun invoke(listener: WizardStateListener, wizard: Wizard, unusedSlide: Slide) {
        // Only the error's type is forwarded, not its message.
        listener.onSlideValidationFailed(wizard, slide, error.type)
    }
}
