/*
 * Screen events for purchase confirmation; both dev-settings events lead to one panel toggle.
 */
package se.valsanix.mss.ui.purchase

sealed class PurchaseConfirmationScreenEvent {
    object OnDevSettingsClick: PurchaseConfirmationScreenEvent()
    object OnDevSettingsClosed: PurchaseConfirmationScreenEvent()
    object OnConfirmationCloseClick: PurchaseConfirmationScreenEvent()
}
