/*
 * Holds what retry3Times returns: a success flag, the final attempt counter and the value.
 */
package se.valsanix.mss.trip.utils

internal data class Retry3TimesResult<T>(
    val isSuccessful: Boolean,
    val attempt: Int,
    val value: T
)
