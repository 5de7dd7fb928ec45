/*
 * Looks up the place at a map coordinate through the optional suggest callback and passes the
 * place or the error to the output.
 */
package ru.quarevio.android.wizard.views.map.domain

import dagger.Lazy
import javax.inject.Inject
import ru.quarevio.android.wizard.views.map.MapSuggestCallback

class WizardMapViewInteractor @Inject constructor(
        private val output: Lazy<WizardMapViewInteractorOutput>,
        private val mapSuggestCallback: MapSuggestCallback?
) : WizardMapViewInteractorInput {

    override fun loadPlaceByPoint(latitude: Double, longitude: Double) {
        // With no callback bound the call does nothing; a null item is dropped, so the output
        // hears nothing for a point with no place.
        mapSuggestCallback?.submit(latitude, longitude, { suggestItem ->
            if (suggestItem != null) {
                output.get().onMapPlaceLoaded(suggestItem)
            }
        }, { exception ->
            output.get().onMapPlaceLoadingError(exception)
        })
    }
}
