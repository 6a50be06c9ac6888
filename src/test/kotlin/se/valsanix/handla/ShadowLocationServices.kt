/*
 * Replaces Play services' LocationServices factories on the test host, where the real clients
 * never answer. Each factory wraps the real client, which it reaches through the reflector's
 * direct calls, and overrides only the calls that would wait. Location updates are served by the
 * GPS provider of LocationManager, and the settings check reads the provider states each time it
 * is called. Tests therefore steer both paths through the device's LocationManager: its GPS
 * provider's enabled state and the locations it reports.
 */
package se.valsanix.handla

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/**
 * Play services' location settings check and fused location updates on the test host (named in robolectric.properties),
 * where the served clients never answer: the check answers as a device does from the device's location state, success
 * while the GPS provider is on, else a resolvable RESOLUTION_REQUIRED whose resolution opens the system's location
 * settings; updates come from the GPS provider.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        /** Location updates come from the device's GPS provider (LocationManager), as the fused provider would give them. */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            object : FusedLocationProviderClient by reflector(LocationServicesReflector::class.java).getFusedLocationProviderClient(context) {
                // Each call to getFusedLocationProviderClient builds a new object with its own
                // map, so a callback can be removed only through the client that registered it.
                private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                private val listeners = mutableMapOf<LocationCallback, LocationListener>()

                // All other FusedLocationProviderClient methods go to the real client through
                // delegation.
                override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
                    // Each GPS fix is delivered as a LocationResult holding that single location.
                    val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                    // Any earlier listener for the same callback is unregistered first, so a
                    // second request does not leave two listeners delivering every fix twice.
                    listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
                    listeners[callback] = listener
                    @Suppress("MissingPermission")
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper)
                    // The Task is already complete, so success listeners run as soon as they are
                    // attached.
                    return Tasks.forResult(null)
                }

                override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
                    // An unknown callback is ignored, and the Task still succeeds.
                    listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
                    return Tasks.forResult(null)
                }
            }

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient =
            object : SettingsClient by reflector(LocationServicesReflector::class.java).getSettingsClient(context) {
                override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // The providers are read at call time, so turning GPS on between two checks
                    // changes the answer.
                    val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    if (gps) {
                        // Only the network provider's state varies in the reported states; the
                        // other flags are fixed.
                        val states = LocationSettingsStates(true, network, false, true, true, false)
                        return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
                    }
                    // A caller that resolves the exception launches the system's location source
                    // settings through this PendingIntent.
                    val settings = PendingIntent.getActivity(
                        context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
                    )
                    // The Task fails, so callers' failure listeners receive the
                    // ResolvableApiException and can start its resolution.
                    return Tasks.forException(
                        ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings))
                    )
                }
            }
    }

    @ForType(LocationServices::class)
    interface LocationServicesReflector {
        /**
         * Serves as the delegate for every SettingsClient method except checkLocationSettings.
         */
        @Static
        @Direct
        fun getSettingsClient(context: Context): SettingsClient

        @Static
        @Direct
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient
    }
}
