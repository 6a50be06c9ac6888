/*
 * Defines the closed set of events that the bulk-discount gamification bar raises or receives, so
 * a when over this sealed class can be exhaustive. Only the progress click carries data: the
 * Discount that was tapped.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

import se.valsanix.mss.models.discount.Discount

sealed class BulkDiscountGamificationBarEvent {
    data object MaximizeBulkDiscountGamificationBar : BulkDiscountGamificationBarEvent()
    data object MinimizeBulkDiscountGamificationBar : BulkDiscountGamificationBarEvent()
    data class OnBulkDiscountProgressClick(val discount: Discount) : BulkDiscountGamificationBarEvent()
    data object OnBulkDiscountMaximizeClick : BulkDiscountGamificationBarEvent()
    data object OnBulkDiscountMinimizeClick : BulkDiscountGamificationBarEvent()
    data object OnReachedAnimationShown : BulkDiscountGamificationBarEvent()
}
