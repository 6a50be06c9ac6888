/*
 * Tracks whether device location is switched on and exposes the answer as a StateFlow of Booleans.
 * The flow starts with the current setting. While registered, it is refreshed whenever the system
 * broadcasts a providers-changed action, and it is also re-read each time a caller subscribes.
 * register must be called for broadcasts to arrive, and unregister undoes it.
 */
package se.valsanix.handla.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.valsanix.handla.extensions.isLocationEnabled

class LocationBroadcastReceiver @Inject constructor(private val context: Context) : BroadcastReceiver() {

    private val _locationStateChange = MutableStateFlow(context.isLocationEnabled())
    private val locationStateChange: StateFlow<Boolean> = _locationStateChange

    override fun onReceive(context: Context, intent: Intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            _locationStateChange.value = context.isLocationEnabled()
        }
    }

    fun subscribeLocationEnabledState(): StateFlow<Boolean> {
        // Re-reads the setting so a new subscriber sees the current value even if it changed while
        // the receiver was unregistered.
        _locationStateChange.value = context.isLocationEnabled()
        return locationStateChange
    }

    fun register() {
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister() {
        context.unregisterReceiver(this)
    }
}
