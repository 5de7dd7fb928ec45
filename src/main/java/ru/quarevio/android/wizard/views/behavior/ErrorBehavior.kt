/*
 * Contract for showing and clearing a validation error, with an optional message.
 */
package ru.quarevio.android.wizard.views.behavior

interface ErrorBehavior {
    val errorText: String?
    fun handleErrorState()
    fun clearErrorState()
}
