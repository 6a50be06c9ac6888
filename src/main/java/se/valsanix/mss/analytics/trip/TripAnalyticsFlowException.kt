/*
 * Internal exception that needs a non-null message and cause, both handed straight to Exception.
 */
package se.valsanix.mss.analytics.trip

internal class TripAnalyticsFlowException(message: String, cause: Throwable) : Exception(message, cause)
