/*
 * Reports the device's network connectivity as a three-state result, using network capabilities on
 * Android Q and later and the deprecated active network info on older versions. A missing
 * connectivity service or any exception yields Unknown instead of propagating.
 */
package se.valsanix.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Extension to detect network connectivity.
 *
 * @return Connectivity status.
 */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): IsNetworkAvailable = try {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return IsNetworkAvailable.Unknown

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // No active network, or no capabilities for it, means No.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return IsNetworkAvailable.No

        // Only cellular, Wi-Fi or Ethernet transports count as Yes; any other transport set yields
        // No.
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> IsNetworkAvailable.Yes
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> IsNetworkAvailable.Yes
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> IsNetworkAvailable.Yes
            else -> IsNetworkAvailable.No
        }
    } else {
        try {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                IsNetworkAvailable.Yes
            } else {
                IsNetworkAvailable.No
            }
        } catch (e: Exception) {
            IsNetworkAvailable.Unknown
        }
    }
} catch (e: Exception) {
    // Catches failures from the service lookup and the Q-and-later branch.
    IsNetworkAvailable.Unknown
}
