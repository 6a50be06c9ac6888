/*
 * Forwards an API notification to TripAnalytics.processApiNotification and suspends until that
 * call returns.
 */
package se.valsanix.mss.analytics.trip

import se.valsanix.mss.api.MssApiNotification

internal suspend fun TripAnalytics.onApiNotification(notification: MssApiNotification) {
    processApiNotification(notification)
}
