/*
 * Holds a trip state's id name and two reason fields, which stay null unless a failure state fills
 * them.
 */
package se.valsanix.mss.trip.utils

internal data class TripStateLogData(
    val tripStateIdName: String,
    val failedReason: String?,
    val failedReasonDetailed: String?
)
