/*
 * Keeps a snapshot of the device's current network type and state for event metadata. Construction
 * launches a coroutine on the I/O scope that registers a default-network callback. On every
 * callback event the code re-reads the active network info, and publish turns it into a new
 * SplunkConnectivityInfo stored in info. Until the first callback arrives, and whenever no data is
 * available, both fields read NA.
 */
package se.valsanix.common.splunk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SplunkConnectivityUtil(
    private val context: Context,
    applicationIoScope: CoroutineScope,
) {

    /**
     * Volatile because callbacks replace it from a system callback thread while readers on other
     * threads must see whole snapshots; the private setter means only publish changes it.
     */
    @Volatile
    var info: SplunkConnectivityInfo = SplunkConnectivityInfo(NOT_AVAILABLE, NOT_AVAILABLE)
        private set

    init {
        applicationIoScope.launch {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            setup(connectivityManager)
        }
    }

    private fun setup(connectivityManager: ConnectivityManager) {
        // The callback tracks only the system default network. Each override ignores its own
        // arguments and asks the manager for the active network instead, so every kind of event
        // leads to the same refresh.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                publish(connectivityManager.activeNetworkInfo)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                publish(connectivityManager.activeNetworkInfo)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                publish(connectivityManager.activeNetworkInfo)
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties)
                publish(connectivityManager.activeNetworkInfo)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                publish(connectivityManager.activeNetworkInfo)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                publish(connectivityManager.activeNetworkInfo)
            }
        })
    }

    @Suppress("unused")
    private fun setupPreNougat24() {
        context.applicationContext.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        publish(networkInfo)
                    }
                }
            },
            IntentFilter().apply {
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            },
        )
    }

    /**
     * Prefers the subtype name, then falls back to the type name, then to NA. For example,
     * subtypeName "" with typeName WIFI and state CONNECTED gives (WIFI, CONNECTED). A null
     * networkInfo, as when there is no active network, gives (NA, NA).
     */
    private fun publish(networkInfo: NetworkInfo?) {
        val connection = networkInfo?.subtypeName?.takeIf(String::isNotBlank)
            ?: networkInfo?.typeName?.takeIf(String::isNotBlank)
            ?: NOT_AVAILABLE
        val state = networkInfo?.state?.toString()?.takeIf(String::isNotBlank)
            ?: NOT_AVAILABLE
        info = SplunkConnectivityInfo(connection, state)
    }

    companion object {
        private const val NOT_AVAILABLE = "NA"
    }
}
