/*
 * Sealed event type with one object, sent when close is clicked.
 */
package se.valsanix.mss.ui.common

sealed class IcaBsodEvent {
    object OnCloseClick : IcaBsodEvent()
}
