/*
 * Represents either one chosen bulk discount paired with its store type, or no discount at all.
 */
package se.valsanix.mss.bulk

import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount

sealed class StartupBulkDiscountGamificationData {
    data class BulkDiscount(val discount: Discount, val storeType: StoreType) : StartupBulkDiscountGamificationData()
    data object None : StartupBulkDiscountGamificationData()
}
