/*
 * Starts a one-shot location lookup as soon as it is constructed. track takes the enabled
 * providers among GPS and network and uses the first last-known fix it finds; if there is none, it
 * registers this object for updates from the first enabled provider. onLocationChanged, whether
 * track calls it or the system does, unregisters the listener. It then turns the fix into a city
 * and a country on a background thread.
 */
package com.open.wifi.freewificonnect.getlocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import viewmodel.NetworkViewModel
import java.io.IOException
import java.util.Locale

/**
 * Finds the device's location (the last one known, else the next fix) and posts the city and
 * country that the Geocoder gives for it to viewModel. Without location permission it finds none.
 */
class GPSTracker(private val context: Context, private val viewModel: NetworkViewModel) : LocationListener {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        track()
    }

    @SuppressLint("MissingPermission")
    private fun track() {
        try {
            // The list order gives GPS precedence, both for the last-known fix and for the
            // provider asked for updates.
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { locationManager.isProviderEnabled(it) }
            val known = providers.firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
            if (known != null) {
                onLocationChanged(known)
            } else if (providers.isNotEmpty()) {
                // Updates come at most once a minute or every 10 metres, and only the first one is
                // used, because onLocationChanged unregisters. The calling thread needs a Looper
                // to receive them.
                locationManager.requestLocationUpdates(providers[0], MIN_TIME_MS, MIN_DISTANCE_M, this)
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "No location permission: ${e.message}")
        }
    }

    override fun onLocationChanged(location: Location) {
        // Removing updates first keeps the lookup to a single fix. On the last-known path nothing
        // is registered, and this call changes nothing.
        locationManager.removeUpdates(this)
        // The Geocoder may go to the network, so it runs off the main thread.
        Thread {
            try {
                @Suppress("DEPRECATION")
                val address = Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                if (address != null) {
                    // postValue is used because this runs on the worker thread, not the main one;
                    // locality may be null for an address with no city.
                    viewModel.city.postValue(address.locality)
                    viewModel.country.postValue(address.countryName)
                }
            } catch (e: IOException) {
                Log.e(TAG, "Geocoder: ${e.message}")
            }
        }.start()
    }

    /**
     * Provider status, enabling and disabling are not tracked.
     */
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    companion object {
        private const val TAG = "GPSTracker"
        private const val MIN_TIME_MS = 60_000L
        private const val MIN_DISTANCE_M = 10f
    }
}
