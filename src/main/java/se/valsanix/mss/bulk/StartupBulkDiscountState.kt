/*
 * Sealed states for startup bulk discounts: only Success carries the discount list, while Loading,
 * None, Error and Empty are payload-free objects.
 */
package se.valsanix.mss.bulk

import se.valsanix.mss.models.discount.Discount

sealed class StartupBulkDiscountState {
    data object Loading : StartupBulkDiscountState()
    data object None : StartupBulkDiscountState()
    data class Success(val bulkDiscounts: List<Discount>) : StartupBulkDiscountState()
    data object Error : StartupBulkDiscountState()
    data object Empty : StartupBulkDiscountState()
}
