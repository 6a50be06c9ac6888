package se.valsanix.mss.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.R
import se.valsanix.mss.models.HeaderItemPlaceholder
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.defaultListItemSpacing

@Composable
@ExperimentalGlideComposeApi
fun Discounts(
    items: List<Discount>,
    totals: MssTotals,
    showBarcodeButton: Boolean,
    onEvent: (DiscountsAndBonusesScreenEvent) -> Unit
) {

    val colors = LocalIcaColors.current
    // The header placeholder is shown as the first list row, followed by the discounts
    val allItems: List<Any?> = listOf(HeaderItemPlaceholder) + items

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault)
    ) {
        Column(modifier = Modifier.fillMaxHeight()) {
            // `weight(1f)` gives the list only the height left over, so BottomContent stays
            // visible below it however long the list grows.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 7.dp, end = 7.dp),
                contentPadding = PaddingValues(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(defaultListItemSpacing)
            ) {
                items(allItems) { item ->
                    when (item) {
                        is HeaderItemPlaceholder -> {
                            PaymentHeader(
                                headerText = stringResource(id = R.string.bonus_card_barcode),
                                headerHint = stringResource(id = R.string.add_discounts_and_bonuses_hint)
                            ) {
                                onEvent(DiscountsAndBonusesScreenEvent.AddBonusCardClicked)
                            }
                        }
                        is Discount -> {
                            // Only the first MAX_VOUCHERS discounts are clickable and the rest are
                            // drawn disabled. `in` matches by equality, so an item equal to one
                            // inside that limit is enabled too.
                            if (item in items.take(MAX_VOUCHERS))
                                Discount(
                                    data = item,
                                    clickEnabled = true,
                                    showBarcodeButton = showBarcodeButton
                                ) {
                                    // The index is taken from `items`, not `allItems`, so the
                                    // header row does not shift it. `indexOf` returns the first
                                    // equal element, so equal discounts report the same index.
                                    onEvent(DiscountsAndBonusesScreenEvent.OnDiscountClicked(items.indexOf(item)))
                                }
                            else
                                DisabledDiscount(data = item)
                        }
                    }
                }
            }
            // The info text appears only when `amountDue` is exactly zero.
            BottomContent(
                showInfo = totals.amountDue == 0F,
                infoText = stringResource(id = R.string.discount_matches_amount_to_pay),
                totals = totals,
                onClick = onEvent
            )
        }
    }
}

@Preview
@Composable
fun DiscountsPreview() {
    val discounts = listOf(
        Discount(
            id = "2000218665",
            title = "Storköpsrabatt",
            description = "Storköpsrabatt",
            validDate = LocalDateTime.of(2022, 4, 4, 12, 12),
            redeemedDate = "2022-04-04",
            distributedValue = 5F,
            redeemedValue = 0F,
            type = DiscountType.Percentage,
            voucherType = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        ),
        Discount(
            id = "2000218666",
            title = "Storköpsrabatt",
            description = "Storköpsrabatt",
            validDate = LocalDateTime.of(2022, 4, 4, 12, 12),
            redeemedDate = "2022-04-04",
            distributedValue = 100F,
            redeemedValue = 200F,
            type = DiscountType.Amount,
            voucherType = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        )
    )
    // Every total is zero, so the preview shows the info text.
    val totals = MssTotals(0F, 0F, 0F)

    Discounts(
        items = discounts,
        totals = totals,
        showBarcodeButton = false,
        onEvent = remember { { } }
    )
}
