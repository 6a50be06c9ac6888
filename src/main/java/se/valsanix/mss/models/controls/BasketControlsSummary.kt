/*
 * Bundles overall status, per-control records and an optional JSON string.
 */
package se.valsanix.mss.models.controls

data class BasketControlsSummary(
    val status: BasketControlsStatus,
    val basketControls: List<BasketControl>,
    val basketControlsJson: String?
)
