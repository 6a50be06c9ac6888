/*
 * Marker subtype of SimulateErrorItem that declares nothing beyond titleText.
 */
package se.valsanix.mss.configuration

interface SimulateErrorSectionRefreshTrip : SimulateErrorItem
