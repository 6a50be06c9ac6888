package se.valsanix.mss.ui.preview.bulkdiscount

import org.threeten.bp.LocalDateTime

import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType

/**
 * expireDate is computed once, when this value is first initialised, as ten days after that moment.
 * expireDateFormatted is a fixed string and does not follow expireDate.
 */
internal val discount1Mock = Discount(
    id = "1",
    name = "Storköpsrabatt",
    description = "100 kr rabatt när du handlar andra varor för 400 kr. Aktivera rabatten när du ska betala.",
    expireDate = LocalDateTime.now().plusDays(10L),
    expireDateFormatted = "2021-09-30",
    value = 15f,
    minimumRequiredTransactionAmount = 400f,
    type = DiscountType.Percentage,
    voucherType = VoucherType.Bulk,
    status = DiscountStatus.Selectable,
)

/**
 * Covers null expireDate and expireDateFormatted with an Amount discount. It shares id "1" with the first mock.
 */
internal val discount2Mock = Discount(
    id = "1",
    name = "Storköpsrabatt",
    description = "Få 100kr rabatt vid köp över 500 kr.",
    expireDate = null,
    expireDateFormatted = null,
    value = 25f,
    minimumRequiredTransactionAmount = 100f,
    type = DiscountType.Amount,
    voucherType = VoucherType.Bulk,
    status = DiscountStatus.Selectable,
)

