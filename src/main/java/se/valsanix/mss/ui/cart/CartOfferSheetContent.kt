/*
 * Fills the cart's offer sheet with whatever detail the view model currently holds: the current
 * offer, otherwise the current bulk discount, otherwise nothing. Both detail views get the same
 * fallback store type and the fixed sheet height.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.ui.bulkdiscount.BulkDiscountDetails
import se.valsanix.mss.ui.offerdetails.OfferDetails

internal class CartOfferSheetContent(
    private val viewModel: CartScreenViewModel,
    private val sheetMaxHeight: Dp,
) {
    @Composable
    fun ColumnScope.Content() {
        // The offer takes priority, and the bulk discount is checked only when currentOffer is
        // null.
        viewModel.currentOffer?.let {
            // The store type falls back to Supermarket when no shopping list store is set.
            OfferDetails(
                offer = it,
                storeType = viewModel.currentShoppingListStore?.storeType ?: StoreType.Supermarket,
                modifier = Modifier.height(sheetMaxHeight),
            )
        } ?: run {
            // When neither an offer nor a bulk discount is set, the sheet renders no content.
            viewModel.bulkDiscountGamificationBarViewModelDelegate.currentBulkDiscount?.let {
                BulkDiscountDetails(
                    bulkDiscount = it,
                    storeType = viewModel.currentShoppingListStore?.storeType ?: StoreType.Supermarket,
                    modifier = Modifier.height(sheetMaxHeight),
                )
            }
        }
    }
}
