package se.valsanix.mss.api

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType

/**
 * Top-level values are built once, when this file's class is first loaded, so every
 * LocalDateTime.now() here is read at that moment. The expiry dates then stay fixed however long
 * the process runs. formattedExpiry keeps only the date part, so now plus 3 days is rendered as
 * yyyy-MM-dd with no time.
 */
val mockedBulkDiscounts = listOf(
        Discount(
            id = "2000218665",
            organizerDiscountCode = "Storköpsrabatt",
            name = "Storköpsrabatt",
            expireDate =  LocalDateTime.now().plusDays(3),
            expireDateFormatted = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ISO_LOCAL_DATE),
            value = 10f,
            discountedValue = 0f,
            type = DiscountType.Percentage,
            benefitWindow = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        ),
        Discount(
            id = "2000218666",
            organizerDiscountCode = "Storköpsrabatt",
            name = "Seniorrabatt",
            expireDate = LocalDateTime.now().plusDays(7),
            expireDateFormatted = LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ISO_LOCAL_DATE),
            value = 5f,
            discountedValue = 0f,
            type = DiscountType.Percentage,
            benefitWindow = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        ),
        Discount(
            id = "2000218672",
            organizerDiscountCode = "Storköpsrabatt",
            name = "Välkomstrabatt",
            expireDate =  LocalDateTime.now().plusDays(32),
            expireDateFormatted = LocalDateTime.now().plusDays(32).format(DateTimeFormatter.ISO_LOCAL_DATE),
            value = 100f,
            discountedValue = 0f,
            type = DiscountType.Amount,
            benefitWindow = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        )
)

/**
 * Bonus entries are all Amount discounts and expire 3 and 15 days after load. Their
 * individualDiscountCode values differ from every bulk entry, so no code repeats across the two
 * lists.
 */
val mockedBonusDiscounts = listOf(
        Discount(
                id = "2000218670",
                organizerDiscountCode = "Bonus",
                name = "Bonus från september",
                expireDate =  LocalDateTime.now().plusDays(3),
                expireDateFormatted = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ISO_LOCAL_DATE),
                value = 100f,
                discountedValue = 0f,
                type = DiscountType.Amount,
                benefitWindow = VoucherType.Bonus,
                status = DiscountStatus.Selectable
        ),
        Discount(
                id = "2000218667",
                organizerDiscountCode = "Bonus",
                name = "Bonus från juli",
                expireDate =  LocalDateTime.now().plusDays(15),
                expireDateFormatted = LocalDateTime.now().plusDays(15).format(DateTimeFormatter.ISO_LOCAL_DATE),
                value = 150f,
                discountedValue = 0f,
                type = DiscountType.Amount,
                benefitWindow = VoucherType.Bonus,
                status = DiscountStatus.Selectable
        )
)
