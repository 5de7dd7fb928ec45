/*
 * Source of place suggestions for the map slide: init sets it up with an optional bounding box,
 * and the three queries return results through callbacks rather than return values.
 */
package ru.quarevio.android.wizard.views.map

import android.content.Context
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.WizardMapBoundingBox
import ru.quarevio.android.wizard.objects.WizardMapPoint

interface MapSuggestCallback {
    fun init(context: Context, boundingBox: WizardMapBoundingBox?)
    fun suggest(
            term: String,
            onSuccess: (List<SuggestItem>) -> Unit,
            onError: (Throwable) -> Unit
    )

    /**
     * Looks up the place at a coordinate; a null result means nothing was found there.
     */
    fun submit(
            latitude: Double, longitude: Double,
            onResult: (SuggestItem?) -> Unit,
            onError: (Throwable) -> Unit
    )

    /**
     * Resolves a URI to a map point, with no error callback.
     */
    fun loadPoint(
            uri: String,
            onResult: (WizardMapPoint?) -> Unit
    )
}
