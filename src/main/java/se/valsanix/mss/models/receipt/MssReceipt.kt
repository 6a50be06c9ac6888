/*
 * Snapshot of one receipt: totals, entities both keyed by id and in sorted order, activated and
 * global discounts, and a lifecycle status.
 */
package se.valsanix.mss.models.receipt

import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.GlobalDiscount

data class MssReceipt(
    val id: Long,
    val extendaStoreId: String,
    val pinCode: String,
    val itemCount: Int,
    val totals: MssTotals,
    val selectedEntity: Long?,
    val entitiesMap: Map<Long, MssEntity>,
    val entitiesSorted: List<MssEntity>,
    val activatedBonusDiscounts: List<Discount>,
    val activatedBulkDiscounts: List<Discount>,
    val globalDiscounts: List<GlobalDiscount>,
    val status: Status,
    val createdTimeMs: Long
) {
    /**
     * Each of these three states is tallied separately by statusCount.
     */
    enum class Status {
        Shopping,
        Locked,
        Abandoned
    }
}
