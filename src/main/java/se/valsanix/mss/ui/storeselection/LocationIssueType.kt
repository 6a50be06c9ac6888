/*
 * Names four kinds of location problem; internal, so visible only within this module.
 */
package se.valsanix.mss.ui.storeselection

internal enum class LocationIssueType {
    EnableLocationServicesOnDevice,
    AllowLocationPermission,
    AllowPreciseLocationPermission,
    NoReliableLocation
}
