/*
 * Events for the gamification bar: user clicks to maximize, minimize or open progress, direct
 * maximize and minimize commands, and a notice that the reached animation has played.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import se.valsanix.mss.models.discount.Discount

sealed class BulkDiscountGamificationBarEvent {
    data object OnBulkDiscountMaximizeClick : BulkDiscountGamificationBarEvent()
    data object OnBulkDiscountMinimizeClick : BulkDiscountGamificationBarEvent()

    data object MaximizeBulkDiscountGamificationBar : BulkDiscountGamificationBarEvent()
    data object MinimizeBulkDiscountGamificationBar : BulkDiscountGamificationBarEvent()

    /**
     * The only event carrying data, the clicked Discount.
     */
    data class OnBulkDiscountProgressClick(val discount: Discount) : BulkDiscountGamificationBarEvent()

    data object OnReachedAnimationShown : BulkDiscountGamificationBarEvent()
}
