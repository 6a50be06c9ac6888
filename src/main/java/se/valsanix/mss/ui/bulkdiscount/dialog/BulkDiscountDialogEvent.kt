/*
 * The single dialog event, closing the startup bulk discount dialog.
 */
package se.valsanix.mss.ui.bulkdiscount.dialog

sealed class BulkDiscountDialogEvent {
    data object OnDismiss : BulkDiscountDialogEvent()
}
