/*
 * Function object that hides the view's progress and shows the error's message in a snackbar. When
 * the message is null, it falls back to the responses_submit_failed string resource.
 */
package ru.quarevio.android.wizard.core.presentation

import kotlin.jvm.internal.Lambda
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.SlideSubmitError

private class WizardPresenterOnWizardPreSubmitFailed2(
    val error: SlideSubmitError
) : Lambda<Unit>(1), (WizardViewInput) -> Unit {
    override fun invoke(input: WizardViewInput) {
        with(input) {
            showProgress(false)
            val errorMessage = error.message
            if (errorMessage != null)
                displaySnackbar(errorMessage)
            else
                displaySnackbar(R.string.responses_submit_failed)
        }
    }
}
