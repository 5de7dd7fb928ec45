/*
 * Request side of the map lookup: asks for the place at a coordinate.
 */
package ru.quarevio.android.wizard.views.map.domain

interface WizardMapViewInteractorInput {
    fun loadPlaceByPoint(latitude: Double, longitude: Double)
}
