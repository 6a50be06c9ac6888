/*
 * Immutable record pairing one control's type and status with a success flag.
 */
package se.valsanix.mss.models.controls

data class BasketControl(
    val type: BasketControlType,
    val status: BasketControlStatus,
    val succeeded: Boolean
)
