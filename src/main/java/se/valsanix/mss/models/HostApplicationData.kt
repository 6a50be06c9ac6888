/*
 * Pairs the detected host app with its numeric version code.
 */
package se.valsanix.mss.models

data class HostApplicationData(
    val hostApp: HostApp,
    val appVersionCode: Long
)
