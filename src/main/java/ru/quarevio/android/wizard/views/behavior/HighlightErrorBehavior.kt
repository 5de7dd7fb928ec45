/*
 * Shows an input's error by swapping its background to the error drawable, adding an error icon
 * through the implementer's icon methods, and showing the message below; clearing reverses all
 * three.
 */
package ru.quarevio.android.wizard.views.behavior

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.objects.SlideCustomization

interface HighlightErrorBehavior : ErrorBehavior {

    val inputView: View
    val errorView: TextView
    val customization: SlideCustomization?

    override fun handleErrorState() {
        val isContactSlide =
            customization?.layout == SlideCustomization.SlideLayout.CONTACT_SLIDE
        inputView.setBackgroundResource(R.drawable.bg_wizard_edit_text_error)
        displayErrorIcon(R.drawable.ic_wizard_input_error)

        // Contact-slide layouts get only the highlight and icon, never the text message.
        if (isContactSlide) {
            return
        }

        // A null errorText keeps whatever text the error view already holds, yet the view is still
        // shown.
        errorText?.let(errorView::setText)
        errorView.setVisibility(true)
    }

    override fun clearErrorState() {
        inputView.setBackgroundResource(R.drawable.selector_wizard_edit_text)
        errorView.setVisibility(false)
        removeErrorIcon()
    }

    fun displayErrorIcon(@DrawableRes icon: Int)

    fun removeErrorIcon()
}
