/*
 * Separates showing an error screen from a system stop; both carry a Bsod.
 */
package se.valsanix.mss.models

sealed class BsodEvent {
    data class ShowBsod(val bsod: Bsod) : BsodEvent()
    data class ShowSystemStop(val bsod: Bsod) : BsodEvent()
}
