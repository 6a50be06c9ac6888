/*
 * Sends an API-notification processing failure to Timber, wrapped in a TripAnalyticsFlowException.
 */
package se.valsanix.mss.analytics.trip

import timber.log.Timber

internal fun logApiNotificationError(e: Throwable) {
    Timber.e(TripAnalyticsFlowException("Unexpected error processing api notification", e))
}
