/*
 * Network state as a closed set: three states carry no data, while internet access carries type,
 * speed and quality.
 */
package se.valsanix.mss.network

sealed class NetworkStatus {
    object Unknown : NetworkStatus()

    object NoInternetAccess : NetworkStatus()

    object NotSupported : NetworkStatus()

    data class InternetAccess(
        val networkType: NetworkType,
        val networkSpeed: NetworkSpeed,
        val networkQuality: NetworkQuality
    ) : NetworkStatus()
}
