/*
 * Marker subtype of SimulateErrorItem; it adds no members beyond the title.
 */
package se.valsanix.mss.configuration

interface SimulateErrorSectionPurchaseReceipts : SimulateErrorItem
