package se.valsanix.mss.ui.cart

/**
 * Events for the BulkDiscountDialog.
 */
sealed class BulkDiscountDialogEvent {

    /** @see BulkDiscountDialogViewModel.onEvent */
    data object OnDismiss : BulkDiscountDialogEvent()
}
