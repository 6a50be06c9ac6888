/*
 * Events for the exit-code and receipt screen; both dev-settings events lead to one panel toggle.
 */
package se.valsanix.mss.ui.purchase

sealed class PurchaseExitCodeAndReceiptScreenEvent {
    object OnBackClick: PurchaseExitCodeAndReceiptScreenEvent()
    object OnDevSettingsClick: PurchaseExitCodeAndReceiptScreenEvent()
    object OnDevSettingsClosed: PurchaseExitCodeAndReceiptScreenEvent()
}
