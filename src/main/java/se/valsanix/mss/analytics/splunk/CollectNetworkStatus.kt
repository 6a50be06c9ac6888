/*
 * Passes the network status, converted by toMap, to the analytics' extra data.
 */
package se.valsanix.mss.analytics.splunk

import se.valsanix.mss.network.NetworkStatus
import se.valsanix.mss.network.toMap

internal suspend fun collectNetworkStatus(
    analytics: SplunkAnalytics,
    status: NetworkStatus,
) {
    analytics.addExtraData(status.toMap())
}
