/*
 * Carries availability values for display. isOpen is null when no opening entry applies.
 */
package se.valsanix.handla.stores.usecases

data class StoreAvailabilityResult(
    val isOpen: Boolean?,
    val status: String,
    val label: String,
    val accessibilityLabel: String
)
