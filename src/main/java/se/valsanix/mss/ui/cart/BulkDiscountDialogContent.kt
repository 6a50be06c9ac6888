/*
 * Shows the bulk discount dialog only while the view model holds a discount, passing it that
 * discount, the store type and the view model's event handler.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialog
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel

internal class BulkDiscountDialogContent(
    private val bulkDiscountDialogViewModel: BulkDiscountDialogViewModel
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // A null bulkDiscount draws nothing; the remembered onEvent reference is reused across
        // recompositions until the view model instance changes.
        bulkDiscountDialogViewModel.bulkDiscount?.run {
            BulkDiscountDialog(
                discount = this,
                type = bulkDiscountDialogViewModel.storeType,
                onEvent = remember(bulkDiscountDialogViewModel) { bulkDiscountDialogViewModel::onEvent }
            )
        }
    }
}
