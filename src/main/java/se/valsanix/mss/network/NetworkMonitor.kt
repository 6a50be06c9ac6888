/*
 * Tracks the device's default network and its cellular signal strength, and publishes the result
 * as a StateFlow of NetworkStatus. On construction, a coroutine on the main dispatcher registers a
 * default-network callback with ConnectivityManager and a signal-strength listener with
 * TelephonyManager. Capability changes rebuild a full InternetAccess or NoInternetAccess status,
 * and a lost network emits NoInternetAccess. Signal-strength updates only patch the quality of a
 * cellular InternetAccess status that is already set. Each update runs as its own coroutine on the
 * supplied scope and holds one shared Mutex. Errors while handling capabilities or signal strength
 * are logged as NetworkMonitorException and leave the last status in place.
 */
package se.valsanix.mss.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Class that uses various Android functions to determine if the device has
 * internet access or not.
 *
 */
class NetworkMonitor(private val context: Context, private val applicationIoScope: CoroutineScope) {

    /**
     * Serializes the update coroutines, so the read-copy-emit in signalStrength cannot interleave
     * with a capability rebuild or a loss.
     */
    private val mutex = Mutex()

    private var _telephonyManager: TelephonyManager? = null
    private val telephonyManager: TelephonyManager?
        get() {
            // The manager is cached only when the lookup returns a TelephonyManager; a null result
            // is looked up again on the next access.
            return _telephonyManager ?: (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.also { _telephonyManager = it }
        }

    /**
     * Holds Unknown until the first callback arrives. Because it is a StateFlow, an emitted value
     * equal to the current one is conflated and collectors do not see it again.
     */
    private val _networkStatus = MutableStateFlow<NetworkStatus>(NetworkStatus.Unknown)
    val networkStatus = _networkStatus.asStateFlow()

    /**
     * Builds a complete status from a capability snapshot. If Wi-Fi and cellular transports are
     * both present, Wi-Fi wins because it is checked first. For cellular, the operator and SIM
     * names fall back to "NA" when the manager or the name is null.
     */
    private fun networkCapabilities(capabilities: NetworkCapabilities) {
        applicationIoScope.launch {
            mutex.withLock {
                try {
                    if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        val networkType = when {
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WiFi
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType
                                .Cellular(
                                    telephonyManager?.networkOperatorName ?: NOT_AVAILABLE,
                                    telephonyManager?.simOperatorName ?: NOT_AVAILABLE,
                                )
                            else -> NetworkType.Unknown
                        }
                        // Bandwidths are copied as the platform reports them, in kbps.
                        val networkSpeed = NetworkSpeed(
                            linkDownstreamBandwidthKbps = capabilities.linkDownstreamBandwidthKbps,
                            linkUpstreamBandwidthKbps = capabilities.linkUpstreamBandwidthKbps,
                        )
                        // On Android Q and above, cellular prefers the TelephonyManager level
                        // (0-4) and falls back to the capability signal strength; other transports
                        // use only the capability value. Any value outside 0..4 gets the label
                        // "NA", so a raw value of -60 becomes NetworkQuality(-60, "NA"). Below Q
                        // the level is always 0, "NoneOrUnknown".
                        val networkQuality = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                                when (networkType) {
                                    is NetworkType.Cellular -> telephonyManager?.signalStrength?.let { signalStrength ->
                                        signalStrength.level.toNetworkQuality()
                                    } ?: capabilities.signalStrength.toNetworkQuality()
                                    else -> capabilities.signalStrength.toNetworkQuality()
                                }
                            }
                            else -> 0.toNetworkQuality()
                        }
                        NetworkStatus
                            .InternetAccess(networkType, networkSpeed, networkQuality)
                            .also {
                                Timber.d("networkCapabilities - tryEmit: $it")
                                // tryEmit on a MutableStateFlow cannot fail; it simply replaces
                                // the value.
                                _networkStatus.tryEmit(it)
                            }
                    } else {
                        NetworkStatus.NoInternetAccess
                            .also {
                                Timber.d("networkCapabilities - tryEmit: $it")
                                _networkStatus.tryEmit(it)
                            }
                    }
                } catch (e: Exception) {
                    Timber.e(NetworkMonitorException("Failed to process networkCapabilities", e))
                }
            }
        }
    }

    /**
     * Only a cellular InternetAccess status is updated, with its type and speed kept by copy. In
     * any other state the reading is dropped, so Wi-Fi quality comes only from capabilities. For
     * example, level 2 becomes NetworkQuality(2, "Moderate").
     */
    internal fun signalStrength(signalStrength: SignalStrength) {
        applicationIoScope.launch {
            mutex.withLock {
                try {
                    val networkStatus = _networkStatus.value
                    if (networkStatus is NetworkStatus.InternetAccess && networkStatus.networkType is NetworkType.Cellular) {
                        networkStatus.copy(
                            networkQuality = signalStrength.level.toNetworkQuality(),
                        ).also {
                            Timber.d("signalStrength - tryEmit: $it")
                            _networkStatus.tryEmit(it)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(NetworkMonitorException("Failed to process signalStrength", e))
                }
            }
        }
    }

    /**
     * Emits NoInternetAccess for any lost default network, without looking at which network was
     * lost.
     */
    private fun lost() {
        applicationIoScope.launch {
            mutex.withLock {
                _networkStatus.tryEmit(NetworkStatus.NoInternetAccess)
            }
        }
    }

    /**
     * Each handler only logs and hands off to a coroutine, so the ConnectivityManager callback
     * thread never waits on the mutex.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onLost(network: Network) {
            super.onLost(network)
            Timber.d("onLost")
            lost()
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, capabilities)
            Timber.d("onCapabilitiesChanged: $capabilities")
            networkCapabilities(capabilities)
        }
    }

    init {
        // Runs on Main so the PhoneStateListener is created on a thread with a Looper, which its
        // no-argument constructor uses to deliver callbacks.
        applicationIoScope.launch(Dispatchers.Main) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            // If no TelephonyManager is available, no signal listener is registered and cellular
            // quality changes only through capability updates.
            telephonyManager?.listen(object : PhoneStateListener() {
                override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                    super.onSignalStrengthsChanged(signalStrength)
                    signalStrength?.let {
                        Timber.d("onSignalStrengthsChanged: $it")
                        signalStrength(it)
                    }
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    companion object {
        private const val NOT_AVAILABLE = "NA"

        /**
         * These constants match the 0-4 scale returned by SignalStrength.getLevel.
         */
        private const val SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0
        private const val SIGNAL_STRENGTH_POOR = 1
        private const val SIGNAL_STRENGTH_MODERATE = 2
        private const val SIGNAL_STRENGTH_GOOD = 3
        private const val SIGNAL_STRENGTH_GREAT = 4

        /**
         * Pairs the raw integer with a readable label, so the raw value is kept even when it is
         * out of range and labelled "NA".
         */
        private fun Int.toNetworkQuality() = NetworkQuality(this, when (this) {
            SIGNAL_STRENGTH_NONE_OR_UNKNOWN -> "NoneOrUnknown"
            SIGNAL_STRENGTH_POOR -> "Poor"
            SIGNAL_STRENGTH_MODERATE -> "Moderate"
            SIGNAL_STRENGTH_GOOD -> "Good"
            SIGNAL_STRENGTH_GREAT -> "Great"
            else -> NOT_AVAILABLE
        })
    }
}
