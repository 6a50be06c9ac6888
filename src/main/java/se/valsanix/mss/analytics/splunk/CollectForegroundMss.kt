/*
 * Adds the foregroundMss flag to the analytics' extra data.
 */
package se.valsanix.mss.analytics.splunk

internal suspend fun collectForegroundMss(
    analytics: SplunkAnalytics,
    value: Boolean,
) {
    analytics.addExtraData("foregroundMss", value)
}
