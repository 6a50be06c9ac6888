/*
 * Models a receipt line as either a counted item or a weighed item, and turns its raw Double
 * amounts into display strings for a collapsed and an expanded view. Each subclass computes its
 * price, count and deposit texts once, when the object is constructed. It does this by converting
 * to BigDecimal, rounding half up to a fixed scale, and then formatting with the default locale.
 * The shared discount texts are instead rebuilt on every read. Counted items add the deposit only
 * to the collapsed price, while weighed items carry no deposit and show the same price in both
 * views.
 */
package se.valsanix.mss.models.receipt

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/** An entity represents a product either weighed, or each. */
sealed class MssEntity : MssEntityUI {
    abstract val entityId: Long
    abstract val eanCode: String
    abstract val name: String
    abstract val discounts: List<MssEntityDiscountItem>
    abstract val checkRequired: Boolean
    abstract val createdTime: org.threeten.bp.LocalDateTime
    abstract val modifiedTime: org.threeten.bp.LocalDateTime

    data class Each(
        override val entityId: Long,
        override val eanCode: String,
        override val name: String,
        override val discounts: List<MssEntityDiscountItem>,
        override val checkRequired: Boolean,
        override val createdTime: org.threeten.bp.LocalDateTime,
        override val modifiedTime: org.threeten.bp.LocalDateTime,
        val itemCount: Int,
        val actualItemPrice: Double,
        val depositAmount: Double,
        val isCollapsedItem: Boolean
    ) : MssEntity() {
        /**
         * Line total plus deposit, rounded to two places: 3 items at 12.5 with a deposit of 1.0
         * give 37.5 + 1.0 = 38.50, printed with the default locale's decimal separator.
         */
        override val collapsedPriceText = (itemCount.toBigDecimal().multiply(actualItemPrice.toBigDecimal())
            .add(depositAmount.toBigDecimal()).setScale(2, RoundingMode.HALF_UP)).to2Decimals()
        /**
         * Same product without the deposit, so the example above gives 37.50, and the deposit
         * appears on its own line instead.
         */
        override val expandedPriceText = (itemCount.toBigDecimal().multiply(actualItemPrice.toBigDecimal())
            .setScale(2, RoundingMode.HALF_UP)).to2Decimals()
        /**
         * A count of 1 or less gives no count text in the collapsed view.
         */
        override val collapsedItemCountText = if (itemCount > 1) "$itemCount st" else null

        override val expandedItemCountText = "$itemCount x " +
            actualItemPrice.toBigDecimal().setScale(2, RoundingMode.HALF_UP).to2Decimals()

        /**
         * Only a positive deposit gets its own line; zero or a negative amount gives null.
         */
        override val expandedDepositText: DepositItemUI? =
            if (depositAmount > 0.0) {
                DepositItemUI(
                    "+pant", depositAmount
                        .toBigDecimal().setScale(2, RoundingMode.HALF_UP).to2Decimals()
                )
            } else {
                null
            }

    }

    data class Weight(
        override val entityId: Long,
        override val eanCode: String,
        override val name: String,
        override val discounts: List<MssEntityDiscountItem>,
        override val checkRequired: Boolean,
        override val createdTime: org.threeten.bp.LocalDateTime,
        override val modifiedTime: org.threeten.bp.LocalDateTime,
        val itemWeight: Double,
        val actualItemPrice: Double
    ) : MssEntity() {
        override val collapsedPriceText =
            (itemWeight.toBigDecimal().multiply(actualItemPrice.toBigDecimal()).setScale(2, RoundingMode.HALF_UP))
                .to2Decimals()

        override val expandedPriceText = (itemWeight.toBigDecimal().multiply(actualItemPrice.toBigDecimal())
            .setScale(2, RoundingMode.HALF_UP)).to2Decimals()

        override val collapsedItemCountText: String? = null
        /**
         * Weight is printed with up to three decimals and trailing zeroes cut, so 0.500 kg at 30
         * reads "0.5 kg x 30.00" and 2.000 kg reads "2 kg".
         */
        override val expandedItemCountText =
            "${itemWeight.toBigDecimal().setScale(3, RoundingMode.HALF_UP).to3DecimalsRemoveTrailingZeroes()} kg x " +
            "${actualItemPrice.toBigDecimal().setScale(2, RoundingMode.HALF_UP).to2Decimals()}"

        override val expandedDepositText: DepositItemUI? = null
        val removedWeightItemText = "${itemWeight.toBigDecimal().setScale(3, RoundingMode.HALF_UP)
            .to3DecimalsRemoveTrailingZeroes()} kg"
    }

    /**
     * Goes back through Double before formatting, so the separator follows the default locale
     * rather than BigDecimal's own toString.
     */
    protected fun BigDecimal.to2Decimals() = String.format(Locale.getDefault(), "%.2f", this.toDouble())
    // Trailing zeroes are dropped first, then a separator left dangling at the end
    protected fun BigDecimal.to3DecimalsRemoveTrailingZeroes() =
        String.format(Locale.getDefault(), "%.3f", this.toDouble()).dropLastWhile { it == '0' }
            .dropLastWhile { it == ',' || it == '.' }

    /**
     * This is a getter, so the list is rebuilt on each read, and an entity without discounts
     * yields null rather than an empty list.
     */
    override val collapsedDiscountTexts: List<DiscountItemUI>?
        get() = discounts.map {
            DiscountItemUI(
                it.text, it.amount.toBigDecimal().setScale(2, RoundingMode.HALF_UP).to2Decimals()
            )
        }.takeIf { it.isNotEmpty() }

    override val expandedDiscountTexts: List<DiscountItemUI>?
        get() = discounts.map {
            DiscountItemUI(
                it.text, it.amount.toBigDecimal().setScale(2, RoundingMode.HALF_UP).to2Decimals()
            )
        }.takeIf { it.isNotEmpty() }
}
