/*
 * Location access status as three singletons: precise, approximate or off.
 */
package se.valsanix.mss.models

sealed class LocationServicesStatus {
    object Precise : LocationServicesStatus()
    object Approximate : LocationServicesStatus()
    object Off : LocationServicesStatus()
}
