/*
 * Location-flow callbacks that pass an address or an error, but no question.
 */
package ru.quarevio.android.wizard.listeners

interface UserLocationFlowListener {
    fun onGeoSelectedByLocation(address: String)
    fun onGeoSelectedByLocationError(throwable: Throwable)
    fun onLocationPermissionGranted()
    fun onLocationPermissionRequested()
}
