/*
 * Marker subtype of SimulateErrorItem that declares nothing beyond titleText.
 */
package se.valsanix.mss.configuration

interface SimulateErrorSectionAddEntity : SimulateErrorItem
