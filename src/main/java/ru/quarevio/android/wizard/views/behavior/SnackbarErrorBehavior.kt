/*
 * Reports an error as a short snackbar on the given container, placed above the next button; it
 * keeps no state, so clearing does nothing.
 */
package ru.quarevio.android.wizard.views.behavior

import android.view.View
import com.google.android.material.snackbar.Snackbar
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.util.aboveNextButton

class SnackbarErrorBehavior(
    private val containerView: View,
    override val errorText: String?
) : ErrorBehavior {
    private val defaultErrorTextId = R.string.please_complete_all_fields

    override fun handleErrorState() {
        // Falls back to the generic "complete all fields" string when no message was given.
        val message = errorText ?: containerView.context.getString(defaultErrorTextId)

        Snackbar.make(
            containerView, message,
            Snackbar.LENGTH_SHORT
        ).aboveNextButton().show()
    }

    override fun clearErrorState() {}
}
