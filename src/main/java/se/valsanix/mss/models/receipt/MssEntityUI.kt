/*
 * Text a receipt entity shows when collapsed or expanded; most collapsed fields, plus expanded
 * deposit and discounts, may be null.
 */
package se.valsanix.mss.models.receipt

interface MssEntityUI {
    val collapsedDiscountTexts: List<DiscountItemUI>?

    val collapsedItemCountText: String?

    val collapsedPriceText: String

    val expandedDepositText: DepositItemUI?

    val expandedDiscountTexts: List<DiscountItemUI>?

    val expandedItemCountText: String

    val expandedPriceText: String
}
