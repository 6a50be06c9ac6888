/*
 * Global mutable slot for Analytics targets; it stays null until some caller assigns a list.
 */
package se.valsanix.mss.analytics

object AnalyticsHolder {
  var targets: List<Analytics>? = null
}
