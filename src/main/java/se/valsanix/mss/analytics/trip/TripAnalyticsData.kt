/*
 * Holds mutable trip progress: a last state string, empty by default, and four flags that start
 * false.
 */
package se.valsanix.mss.analytics.trip

data class TripAnalyticsData(
    var lastTripState: String = "",
    var reachedActiveTrip: Boolean = false,
    var reachedCheckoutFetchedData: Boolean = false,
    var reachedPaymentFetchedData: Boolean = false,
    var reachedPaymentConfirmed: Boolean = false,
)
