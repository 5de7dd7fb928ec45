/*
 * Map widget the slide hosts: the caller creates the view with a move listener, forwards start and
 * stop, and drives the camera by coordinates or to the device position.
 */
package ru.quarevio.android.wizard.views.map

import android.content.Context
import android.view.View
import ru.quarevio.android.wizard.views.map.presentation.EnableGeoCallback

interface MapViewCallback {
    interface MapMoveListener {
        fun onMapMoving()
        fun onMapMovingFinished(latitude: Double, longitude: Double)
    }

    fun createMapView(context: Context, listener: MapMoveListener): View
    fun onStart(mapView: View)
    fun onStop(mapView: View)

    fun initMap(context: Context)
    fun moveCameraToMyPosition(mapView: View, withAnimation: Boolean = true, enableGeoCallback: EnableGeoCallback)
    fun updateMap(mapView: View, latitude: Double, longitude: Double)
}
