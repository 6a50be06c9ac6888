package se.valsanix.mss.ui.preview.bulkdiscount

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType

/**
 * validTo is computed once, when this value is first initialised, as ten days after that moment.
 * labelText is a fixed string and does not follow validTo.
 */
private val discount1Mock = Discount(
    id = "1",
    name = "Storköpsrabatt",
    description = "100 kr rabatt när du handlar andra varor för 400 kr. Aktivera rabatten när du ska betala.",
    validTo = LocalDateTime.now().plusDays(10L),
    labelText = "2021-09-30",
    discountValue = 15f,
    targetValue = 400f,
    discountType = DiscountType.Percentage,
    voucherType = VoucherType.Bulk,
    status = DiscountStatus.Selectable,
)

/**
 * Covers null validTo and labelText with an Amount discount. It shares id "1" with the first mock.
 */
private val discount2Mock = Discount(
    id = "1",
    name = "Storköpsrabatt",
    description = "Få 100kr rabatt vid köp över 500 kr.",
    validTo = null,
    labelText = null,
    discountValue = 25f,
    targetValue = 100f,
    discountType = DiscountType.Amount,
    voucherType = VoucherType.Bulk,
    status = DiscountStatus.Selectable,
)

fun getDiscount1Mock(): Discount = discount1Mock
fun getDiscount2Mock(): Discount = discount2Mock
