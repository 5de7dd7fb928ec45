/*
 * Background location: the user's choice is kept in PreferenceProvider; start() runs location
 * updates while it is on and the location permission is granted, cancel() stops them.
 */
package com.garnevel.reactnative.util.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.Logg
import com.garnevel.reactnative.util.PreferenceProvider
import javax.inject.Inject

private const val TAG = "GeoSpyStarter"
private const val UPDATE_INTERVAL_MS = 60_000L

@AppLevel
class GeoSpyStarter @Inject constructor(
    private val context: Context,
    private val preferenceProvider: PreferenceProvider,
    private val logg: Logg,
) {

    /**
     * Off until the user has switched it on.
     */
    var geoSpyEnabled: Boolean
        get() = preferenceProvider.isBackgroundLocationEnabled() ?: false
        set(value) = preferenceProvider.saveIsBackgroundLocationEnabled(value)

    private var running = false

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val locationListener = LocationListener { location ->
        logg.i(TAG, "Location ${location.latitude}, ${location.longitude}")
    }

    /**
     * Does nothing when it is off, already running or not permitted.
     */
    @SuppressLint("MissingPermission")
    fun start() {
        if (!geoSpyEnabled || running) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            logg.i(TAG, "Location permission not granted")
            return
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, locationListener, Looper.getMainLooper())
        running = true
        logg.i(TAG, "Location updates started")
    }

    fun cancel() {
        if (!running) return
        locationManager.removeUpdates(locationListener)
        running = false
        logg.i(TAG, "Location updates stopped")
    }
}
