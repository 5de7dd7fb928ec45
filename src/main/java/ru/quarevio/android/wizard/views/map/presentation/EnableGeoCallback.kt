/*
 * Notified when the user refuses the prompt to enable location.
 */
package ru.quarevio.android.wizard.views.map.presentation

interface EnableGeoCallback {
    fun onEnableGeoDialogDenied()
}
