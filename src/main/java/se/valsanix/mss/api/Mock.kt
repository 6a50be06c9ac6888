/*
 * Builds two fixed lists of Discount values with hard-coded ids, names and amounts. Each entry's
 * expiry date is set a number of days after LocalDateTime.now(), evaluated when the top-level list
 * is first initialized, so the dates stay fixed for the life of the process. Each
 * expireDateFormatted repeats the same offset and formats it with ISO_LOCAL_DATE, so it holds only
 * the year-month-day part. Every entry has a zero minimum required transaction amount and
 * Selectable status.
 */
package se.valsanix.mss.api

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType

/**
 * Holds three Bulk vouchers. Two are Percentage types with values 10 and 5, and one is an Amount
 * type with value 100. They expire 3, 7 and 32 days after initialization. All three share the same
 * description even though their names differ.
 */
val mockedBulkDiscounts = listOf(
        Discount(
            id = "2000218665",
            description = "Storköpsrabatt",
            name = "Storköpsrabatt",
            expireDate =  LocalDateTime.now().plusDays(3),
            expireDateFormatted = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ISO_LOCAL_DATE),
            value = 10f,
            minimumRequiredTransactionAmount = 0f,
            type = DiscountType.Percentage,
            voucherType = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        ),
        Discount(
            id = "2000218666",
            description = "Storköpsrabatt",
            name = "Seniorrabatt",
            expireDate = LocalDateTime.now().plusDays(7),
            expireDateFormatted = LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ISO_LOCAL_DATE),
            value = 5f,
            minimumRequiredTransactionAmount = 0f,
            type = DiscountType.Percentage,
            voucherType = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        ),
        Discount(
            id = "2000218672",
            description = "Storköpsrabatt",
            name = "Välkomstrabatt",
            expireDate =  LocalDateTime.now().plusDays(32),
            expireDateFormatted = LocalDateTime.now().plusDays(32).format(DateTimeFormatter.ISO_LOCAL_DATE),
            value = 100f,
            minimumRequiredTransactionAmount = 0f,
            type = DiscountType.Amount,
            voucherType = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        )
)

/**
 * Holds two Bonus vouchers, both of Amount type. They have values 100 and 150 and expire 3 and 15
 * days after initialization.
 */
val mockedBonusDiscounts = listOf(
        Discount(
                id = "2000218670",
                description = "Bonus",
                name = "Bonus från september",
                expireDate =  LocalDateTime.now().plusDays(3),
                expireDateFormatted = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ISO_LOCAL_DATE),
                value = 100f,
                minimumRequiredTransactionAmount = 0f,
                type = DiscountType.Amount,
                voucherType = VoucherType.Bonus,
                status = DiscountStatus.Selectable
        ),
        Discount(
                id = "2000218667",
                description = "Bonus",
                name = "Bonus från juli",
                expireDate =  LocalDateTime.now().plusDays(15),
                expireDateFormatted = LocalDateTime.now().plusDays(15).format(DateTimeFormatter.ISO_LOCAL_DATE),
                value = 150f,
                minimumRequiredTransactionAmount = 0f,
                type = DiscountType.Amount,
                voucherType = VoucherType.Bonus,
                status = DiscountStatus.Selectable
        )
)
