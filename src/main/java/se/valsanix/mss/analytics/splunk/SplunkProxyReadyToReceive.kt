/*
 * A single-method fun interface, so a lambda can supply the proxy readiness check.
 */
package se.valsanix.mss.analytics.splunk

fun interface SplunkProxyReadyToReceive {
    fun isSplunkProxyReadyToReceive(): Boolean
}
