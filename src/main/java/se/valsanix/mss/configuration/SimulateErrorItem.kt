/*
 * Common supertype for the item interfaces below; each exposes a title text.
 */
package se.valsanix.mss.configuration

interface SimulateErrorItem {
    val titleText: String
}
