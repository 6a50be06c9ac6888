/*
 * A sealed choice between None and BulkDiscount, which pairs a Discount with a StoreType for the
 * startup dialog.
 */
package se.valsanix.mss.bulk

import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount

sealed class StartupBulkDiscountDialogData {
    data object None : StartupBulkDiscountDialogData()
    data class BulkDiscount(
        val discount: Discount,
        val storeType: StoreType
    ) : StartupBulkDiscountDialogData()
}
