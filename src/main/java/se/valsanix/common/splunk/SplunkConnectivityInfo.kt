package se.valsanix.common.splunk

/**
 * Snapshot of the current network's connection name and its state, both as text.
 */
internal data class SplunkConnectivityInfo(
    val connection: String,
    val state: String,
)
