/*
 * Publishes whether the GPS location provider is enabled as a StateFlow shared by all callers.
 * Calls to init and clear must be paired. The first init registers a receiver for provider changes
 * and refreshes the value, and the last clear unregisters it. For example, two inits raise the
 * count to 2, one clear leaves the receiver registered at 1, and a second clear unregisters it.
 */
package se.valsanix.handla.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class LocationProviderService @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
) {
    /**
     * Counts init calls not yet balanced by clear.
     */
    private val counter = AtomicInteger(0)
    /**
     * Seeded at construction and read again on each registration. Later changes arrive only while
     * the receiver is registered.
     */
    private val hasLocationServicesEnabled = MutableStateFlow(applicationContext.isGpsEnabled())
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                // The state is re-read from LocationManager instead of relying on the intent's
                // contents.
                hasLocationServicesEnabled.value = applicationContext.isGpsEnabled()
            }
        }
    }
    private val intentFilter =
        IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
    val locationServicesEnabled = hasLocationServicesEnabled.asStateFlow()

    fun init() {
        if (counter.getAndIncrement() == 0) {
            applicationContext.registerReceiver(broadcastReceiver, intentFilter)
            // The value is refreshed because any changes made while no receiver was registered
            // were missed.
            hasLocationServicesEnabled.value = applicationContext.isGpsEnabled()
        }
    }

    /**
     * Only the GPS provider counts, so network-based location alone reports false.
     */
    fun Context.isGpsEnabled(): Boolean {
        val locationManager: LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun clear() {
        // getAndDecrement returns the previous value, so 1 means this call dropped the count to
        // zero.
        if (counter.getAndDecrement() == 1) {
            applicationContext.unregisterReceiver(broadcastReceiver)
        }
    }
}
