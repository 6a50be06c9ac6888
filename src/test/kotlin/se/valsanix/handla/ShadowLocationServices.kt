package se.valsanix.handla

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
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
 * Play services' location settings check on the test host (named in robolectric.properties), where the served client
 * never answers: it answers as a device does from the device's location state, success while the GPS provider is on,
 * else a resolvable RESOLUTION_REQUIRED whose resolution opens the system's location settings.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient =
            object : SettingsClient by reflector(LocationServicesReflector::class.java).getSettingsClient(context) {
                override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    if (gps) {
                        val states = LocationSettingsStates(true, network, false, true, true, false)
                        return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
                    }
                    val settings = PendingIntent.getActivity(
                        context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
                    )
                    return Tasks.forException(
                        ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings))
                    )
                }
            }
    }

    @ForType(LocationServices::class)
    interface LocationServicesReflector {
        @Static
        @Direct
        fun getSettingsClient(context: Context): SettingsClient
    }
}
