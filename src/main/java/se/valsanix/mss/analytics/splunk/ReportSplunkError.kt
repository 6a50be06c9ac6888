/*
 * Forwards an exception to the analytics' mssCallback through onSplunkError.
 */
package se.valsanix.mss.analytics.splunk

internal suspend fun reportSplunkError(
    analytics: SplunkAnalytics,
    e: Exception,
) {
    analytics.mssCallback.onSplunkError(e)
}
