/*
 * Network kind with an identifier string; cellular also carries the network and SIM operator
 * names.
 */
package se.valsanix.mss.network

sealed class NetworkType(val identifier: String) {
    object Unknown : NetworkType("Unknown")

    object WiFi : NetworkType("WiFi")

    data class Cellular(
        val networkOperatorName: String,
        val simOperatorName: String
    ) : NetworkType("Cellular")
}
