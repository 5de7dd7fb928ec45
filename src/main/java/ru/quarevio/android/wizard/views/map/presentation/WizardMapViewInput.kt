/*
 * Commands sent to the map slide view: camera position, visibility of the map, pre-submit panel
 * and location button, the suggestion list and its loading state, address text, error clearing and
 * the permission dialog.
 */
package ru.quarevio.android.wizard.views.map.presentation

import ru.quarevio.android.wizard.objects.SuggestItem

interface WizardMapViewInput {
    fun moveMapToPosition(latitude: Double, longitude: Double)
    fun setPreSubmitViewVisibility(visibility: Boolean)
    fun setMapVisibility(visibility: Boolean)
    fun setMyLocationButtonVisibility(visibility: Boolean)
    fun showPreSubmitText(text: String)
    fun displaySuggestItems(items: List<SuggestItem>)
    fun selectSuggestItems(items: List<SuggestItem>)
    fun showSuggestLoading(isLoading: Boolean)
    fun showMyLocation(withAnimation: Boolean)
    fun showAddress(text: String)
    fun clearValidationErrorState()
    fun setSageSearchEnabled(enabled: Boolean)
    fun onMapScrollingStateChanged(isScrolling: Boolean)
    fun showErrorPermissionDialog(onGoToSettingPressed: () -> Unit)
}
