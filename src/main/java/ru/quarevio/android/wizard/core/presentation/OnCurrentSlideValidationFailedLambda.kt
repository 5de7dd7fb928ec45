/*
 * Reacts on the view to a failed slide submission by stopping progress and then showing a
 * snackbar.
 */
package ru.quarevio.android.wizard.core.presentation

import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.SlideSubmitError

internal class OnCurrentSlideValidationFailedLambda(
    private val error: SlideSubmitError
) : (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        input.showProgress(false)
        // Uses the error's own message when it is non-null, and otherwise the fixed string
        // resource.
        error.message?.let { input.displaySnackbar(it) }
            ?: input.displaySnackbar(R.string.responses_submit_failed)
    }
}
