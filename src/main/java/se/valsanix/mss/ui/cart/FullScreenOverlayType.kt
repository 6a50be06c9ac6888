/*
 * Two overlay modes: an empty backdrop, or one with a progress indicator.
 */
package se.valsanix.mss.ui.cart

enum class FullScreenOverlayType {
    Empty,
    ProgressIndicator
}
