/*
 * Marker subtype of SimulateErrorItem; only its type sets it apart.
 */
package se.valsanix.mss.configuration

interface SimulateErrorSectionGetOptionalDiscounts : SimulateErrorItem
