/*
 * Global mutable list of EventAnalytics receivers; null means events reach no receiver.
 */
package se.valsanix.mss.analytics

object EventAnalyticsHolder {
  var targets: List<EventAnalytics>? = null
}
