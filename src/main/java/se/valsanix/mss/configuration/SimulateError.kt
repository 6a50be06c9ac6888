/*
 * One titled entry that pairs a Boolean configuration with an enabled flag.
 */
package se.valsanix.mss.configuration

data class SimulateError(
    val titleText: String,
    val configuration: Configuration<Boolean>,
    val enabled: Boolean
)
