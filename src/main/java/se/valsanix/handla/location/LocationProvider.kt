/*
 * Supplies the device location as a relay of coordinate pairs, seeded with a fixed fallback point
 * until a real fix arrives. Callers get the relay from location() for plain updates or from
 * startLocationInterval() for periodic high-accuracy updates. Both store a request and go through
 * requestLocationUpdates, which moves to the main thread, signals requestPermission when
 * permission is missing and registers the shared callback. Setting hasPermission to true replays a
 * stored request. stopLocationInterval and onCleared remove the callback.
 */
package se.valsanix.handla.location

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Util class for location related things, it initiates the current location
 */

class LocationProvider(context: Application) : AndroidViewModel(context) {

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var locationRequest: LocationRequest? = null
    private var locationRequestInterval: LocationRequest? = null
    /**
     * Seeded with the fallback coordinates so subscribers get a value at once;
     * CommonLocation.none() recognises that value.
     */
    private val locationRelay =
        BehaviorRelay.createDefault(CommonLocation(LATITUDE, LONGITUDE))

    /**
     * Set to true on each received fix; nothing in this class sets it back to false.
     */
    private val isLocationAvailable = BehaviorRelay.createDefault(false)

    fun isLocationAvailable() = isLocationAvailable

    /**
     * Emits true each time requestLocationUpdates finds no permission; setting hasPermission to
     * true afterwards retries the stored request.
     */
    val requestPermission = PublishSubject.create<Boolean>()
    /**
     * fusedLocationProviderClient is declared above, so it is already null-initialised when this
     * call fills it, and both fields refer to the same client.
     */
    private val locationProviderClient = getFusedLocationProviderClient()

    /**
     * True if location permission is granted; granting it restarts pending location requests
     */
    var hasPermission: Boolean = false
        set(value) {
            field = value
            hasPermissionState.value = value
            // Amounts to value being true while at least one request is stored; with neither
            // request set, nothing is started.
            if ((value && locationRequestInterval != null) || (value && locationRequest != null)) {
                requestLocationUpdates()
            }
        }

    /**
     * The initialiser of hasPermission does not run the setter, so this state is only written by
     * later assignments.
     */
    val hasPermissionState: MutableState<Boolean> = mutableStateOf(hasPermission)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Only the latest location of a result is used; results without one are ignored.
            locationResult.lastLocation?.let { storeLocation ->
                Timber.d("STORES_ MAP onLocationResult() LL : $storeLocation")
                val latitude: Double = storeLocation.latitude
                val longitude: Double = storeLocation.longitude
                isLocationAvailable().accept(true)
                locationRelay.accept(
                    CommonLocation(
                        latitude = latitude,
                        longitude = longitude,
                    ),
                )
            }
        }
    }

    /**
     * Default method for handling location, should be used instead of handling permission checks everywhere
     * @return observable for location changes
     */
    fun location(): BehaviorRelay<CommonLocation> {
        // Only the first call starts updates; later calls just return the shared relay.
        if (locationRequest == null) {
            locationRequest = LocationRequest.create()
            requestLocationUpdates()
        }
        return locationRelay
    }

    /**
     * Gives a location relay that will update with a certain interval. [startLocationInterval] and [stopLocationInterval] must be called
     * manually.
     */
    fun startLocationInterval(): BehaviorRelay<CommonLocation> {
        // With DELAY_TIME 60_000, this asks for a fix about every 60 s, accepts fixes as often as
        // every 30 s and delays batched delivery by at most 60 s.
        locationRequestInterval = LocationRequest.create().apply {
            interval = DELAY_TIME.toLong()
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            maxWaitTime = DELAY_TIME.toLong()
            fastestInterval = (DELAY_TIME / 2).toLong()
        }

        requestLocationUpdates()

        return locationRelay
    }

    fun stopLocationInterval() {
        // Removing the callback also stops updates started by location(); locationRequest stays
        // set, so those resume only when hasPermission is next set to true.
        fusedLocationProviderClient!!.removeLocationUpdates(locationCallback)
        locationRequestInterval = null
    }

    @Throws(SecurityException::class)
    private fun requestLocationUpdates() {
        // Re-posts the call to the main thread, so the callback is registered with the main
        // looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { requestLocationUpdates() }
            return
        }

        if (!hasPermission) {
            requestPermission.onNext(true)
            return
        }

        // Non-null here because the check above guarantees the main thread.
        val looper = Looper.myLooper() ?: return
        // The interval request is passed to the client when set, otherwise the plain location
        // request from location().
        val locationRequest = locationRequestInterval ?: this.locationRequest ?: return
        locationProviderClient?.requestLocationUpdates(locationRequest, locationCallback, looper)
    }

    private fun getFusedLocationProviderClient(): FusedLocationProviderClient? {
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(getApplication<Application>())
        }
        return fusedLocationProviderClient
    }

    override fun onCleared() {
        super.onCleared()
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    data class CommonLocation(
        val latitude: Double,
        val longitude: Double,
    ) {
        /**
         * True only for the exact fallback coordinates, which normally means no real fix has
         * arrived yet.
         */
        fun none(): Boolean {
            return (latitude == LATITUDE && longitude == LONGITUDE)
        }
    }

    companion object {
        const val DEFAULT_ZOOM = 4.9f
        const val FIX_ZOOM = 11.0f
        const val FIX_ZOOM_SINGLE = 15.5f
        const val LATITUDE = 62.3875
        const val LONGITUDE = 16.325556
        /**
         * Milliseconds, as used for the interval request.
         */
        const val DELAY_TIME = 60_000
    }
}
