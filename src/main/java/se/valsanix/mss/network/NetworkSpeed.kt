/*
 * Stores downstream and upstream link bandwidth in kbps and derives float Mbps values.
 */
package se.valsanix.mss.network

data class NetworkSpeed(
    val linkDownstreamBandwidthKbps: Int,
    val linkUpstreamBandwidthKbps: Int
) {
    /**
     * For example, 2500 kbps gives 2.5 Mbps.
     */
    val linkDownstreamBandwidthMbps = linkDownstreamBandwidthKbps / 1_000f
    val linkUpstreamBandwidthMbps = linkUpstreamBandwidthKbps / 1_000f
}
