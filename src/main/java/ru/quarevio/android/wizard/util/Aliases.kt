/*
 * Declares shorthand type names for parameter maps, view and slide validators, and status-tagged
 * triple responses used across the wizard.
 */
package ru.quarevio.android.wizard.util

import android.view.View

typealias Params = MutableMap<String, Any>
typealias ViewValidator = (view: View, required: Boolean) -> Boolean
typealias SlideValidator
        = (questionContainerGetter: (questionId: String) -> WizardQuestionContainer?) -> Response<Boolean, String?>
typealias Response<TData, TExt> = Triple<Status, TData?, TExt?>
