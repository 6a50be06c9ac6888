/*
 * Adapts the gamification bar's view model delegate into a plain function value, so any caller
 * expecting an event-to-Unit lambda passes each event straight to delegate.onEvent.
 */
package se.valsanix.mss.ui.cart

import se.valsanix.mss.ui.bulkdiscount.gamificationbar.BulkDiscountGamificationBarEvent
import se.valsanix.mss.ui.bulkdiscount.gamificationbar.BulkDiscountGamificationBarViewModelDelegate

class BulkDiscountGamificationBarOnEvent(private val delegate: BulkDiscountGamificationBarViewModelDelegate) : (BulkDiscountGamificationBarEvent) -> Unit {
    override fun invoke(bulkDiscountGamificationBarEvent: BulkDiscountGamificationBarEvent) {
        delegate.onEvent(bulkDiscountGamificationBarEvent)
    }

}
