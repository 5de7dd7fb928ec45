/*
 * Receives the result of a coordinate lookup: the place found or the error.
 */
package ru.quarevio.android.wizard.views.map.domain

import ru.quarevio.android.wizard.objects.SuggestItem

interface WizardMapViewInteractorOutput {
    fun onMapPlaceLoaded(result: SuggestItem)
    fun onMapPlaceLoadingError(throwable: Throwable)
}
