/*
 * Describes one named flag: its enabled state plus optional settings, possibly null.
 */
package se.valsanix.handla.appconfiguration

data class Feature(
    val name: String,
    val enabled: Boolean,
    val settings: Map<String, String>?,
)
