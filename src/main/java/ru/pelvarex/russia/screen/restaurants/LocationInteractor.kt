/*
 * Gets the device's last known location from the fused location provider and publishes it through
 * locationStateFlow, at most once per ten-minute window. A fetch is skipped when fine location
 * permission is missing. onPermissionsChanged triggers a fetch once permission is granted.
 */
package ru.pelvarex.russia.screen.restaurants

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationServices

import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

@Singleton
class LocationInteractor(private val context: Context) {

    private var lastLocationFetchTime: Long = 0

    val locationStateFlow = MutableStateFlow<Location?>(null)

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    fun fetchLocation() {
        // With lastLocationFetchTime still 0, the first call always proceeds. A call made five
        // minutes after a successful fetch returns here.
        if (System.currentTimeMillis() - lastLocationFetchTime < UPDATES_INTERVAL) return

        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        if (!hasLocationPermission()) {
            return
        }
        fusedLocationProviderClient.lastLocation
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    try {
                        val location = it.result
                        locationStateFlow.value = location
                        // The timestamp moves only after a successful result, so a failed or
                        // permission-blocked attempt lets the next call retry at once.
                        lastLocationFetchTime = System.currentTimeMillis()
                    } catch (e: Throwable) {
                        Timber.e(e, "Error getting location")
                    }
                }
            }
    }

    fun onPermissionsChanged(hasLocationPermission: Boolean) {
        if (!hasLocationPermission) return
        fetchLocation()
    }

    companion object {
        /**
         * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
         */
        private const val UPDATES_INTERVAL = 10 * 60 * 1000
    }


}
