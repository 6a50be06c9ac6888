/*
 * Two-value signal for whether the trip currently has internet access.
 */
package se.valsanix.mss.trip.models

sealed class TripNetworkStatus {
    object InternetAccess : TripNetworkStatus()
    object NoInternetAccess : TripNetworkStatus()
}
