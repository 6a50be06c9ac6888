/*
 * Adds the foregroundApp flag to the analytics' extra data.
 */
package se.valsanix.mss.analytics.splunk

internal suspend fun collectForegroundApp(
    analytics: SplunkAnalytics,
    value: Boolean,
) {
    analytics.addExtraData("foregroundApp", value)
}
