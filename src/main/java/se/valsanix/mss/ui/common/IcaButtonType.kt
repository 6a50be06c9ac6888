/*
 * Three button styles; ordinals follow declaration order, with Primary as 0.
 */
package se.valsanix.mss.ui.common

enum class IcaButtonType {
    Primary,
    Secondary,
    White
}
