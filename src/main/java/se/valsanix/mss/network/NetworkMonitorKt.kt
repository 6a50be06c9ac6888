/*
 * Flattens a NetworkStatus into a map that has the same keys for every status. Keys for which the
 * status carries no data keep their "NA" or 0 defaults.
 */
@file:JvmName("NetworkMonitorKt")

package se.valsanix.mss.network

import timber.log.Timber

fun NetworkStatus.toMap(): Map<String, Any> {
    // Defaults are set first, so every key is present even when there is no connection or the type
    // is not cellular.
    val extractedNetworkParams = mutableMapOf(
        "network_type" to "NA",
        "network_operator" to "NA",
        "network_operator_sim" to "NA",
        "network_speed_down_kbps" to 0,
        "network_speed_down_mbps" to 0,
        "network_speed_up_kbps" to 0,
        "network_speed_up_mbps" to 0,
        "network_quality" to 0,
        "network_quality_pretty" to "NA",
    )
    // The network_status key is added for every status, as a fixed label per subtype.
    extractedNetworkParams["network_status"] = when (this) {
        is NetworkStatus.Unknown -> "Unknown"
        is NetworkStatus.NoInternetAccess -> "NoInternetAccess"
        is NetworkStatus.NotSupported -> "NotSupported"
        is NetworkStatus.InternetAccess -> "InternetAccess"
    }
    // Only InternetAccess overwrites the defaults. The operator keys are filled only for Cellular,
    // so a Wi-Fi status keeps "NA" for both.
    if (this is NetworkStatus.InternetAccess) {
        this.let {
            extractedNetworkParams["network_type"] = it.networkType.identifier
            extractedNetworkParams["network_speed_down_kbps"] = it.networkSpeed.linkDownstreamBandwidthKbps
            extractedNetworkParams["network_speed_down_mbps"] = it.networkSpeed.linkDownstreamBandwidthMbps
            extractedNetworkParams["network_speed_up_kbps"] = it.networkSpeed.linkUpstreamBandwidthKbps
            extractedNetworkParams["network_speed_up_mbps"] = it.networkSpeed.linkUpstreamBandwidthMbps
            extractedNetworkParams["network_quality"] = it.networkQuality.level
            extractedNetworkParams["network_quality_pretty"] = it.networkQuality.prettyLevel
            if (it.networkType is NetworkType.Cellular) {
                extractedNetworkParams["network_operator"] = it.networkType.networkOperatorName
                extractedNetworkParams["network_operator_sim"] = it.networkType.simOperatorName
            }
        }
    }
    Timber.d("NetworkMonitor Return: $extractedNetworkParams")
    // Returns a read-only Map copy rather than the mutable builder.
    return extractedNetworkParams.toMap()
}
