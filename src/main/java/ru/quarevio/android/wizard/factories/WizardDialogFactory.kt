/*
 * Wraps construction of a HintDialog in a singleton, so callers get a dialog from a context, hint
 * text and a view to align it to; @JvmStatic lets Java call it without INSTANCE.
 */
package ru.quarevio.android.wizard.factories

import android.content.Context
import android.view.View

import kotlin.jvm.JvmStatic

import ru.quarevio.android.wizard.views.HintDialog

object WizardDialogFactory {
    @JvmStatic
    fun getHintDialog(context: Context, hint: String, viewToAlign: View): HintDialog {
        return HintDialog(context, hint, viewToAlign)
    }
}
