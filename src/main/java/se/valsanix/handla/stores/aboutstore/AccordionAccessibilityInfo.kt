/*
 * Bundles a content description with separate click labels and state descriptions for enabled and
 * disabled states.
 */
package se.valsanix.handla.stores.aboutstore

data class AccordionAccessibilityInfo(
    val enabledOnClickLabel: String,
    val disabledOnClickLabel: String,
    val contentDescription: String,
    val enabledStateDescription: String,
    val disabledStateDescription: String
)
