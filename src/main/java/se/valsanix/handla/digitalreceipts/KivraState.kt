/*
 * Three UI states for the receipts screen, where Installed also carries the opt-in flag.
 */
package se.valsanix.handla.digitalreceipts

sealed class KivraState {
    data object Loading: KivraState()
    data object NotInstalled: KivraState()
    data class Installed(val hasOptedIn: Boolean): KivraState()
}
