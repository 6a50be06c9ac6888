/*
 * Holds a network quality as a number and a displayable text.
 */
package se.valsanix.mss.network

data class NetworkQuality(
    val level: Int,
    val prettyLevel: String
)
