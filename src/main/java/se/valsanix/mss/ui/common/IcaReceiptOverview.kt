/*
 * Renders a receipt summary as a Compose layout with a drag handle and title row, a scrolling
 * list, and a fixed footer of totals. IcaReceiptOverview joins the receipt's sorted entities with
 * the bulk and bonus discount lists into one list. It then picks a row for each element by its
 * runtime type: either the cart-item row or the discount row. Discount rows also receive the
 * receipt, because percentage discounts show an amount derived from it through monetaryAmount.
 * Totals are not computed here: the caller supplies the discount total and the amount to pay, and
 * the footer only formats them.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import java.util.Locale
import se.valsanix.mss.R
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssReceipt
import se.valsanix.mss.models.receipt.monetaryAmount
import se.valsanix.mss.ui.cart.mssEntityMock
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.defaultListItemSpacing
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Component which displays a receipt overview: a drag-handle, a header row with close button,
 * a list that contains the entities of the receipt followed by the bulk and bonus discounts,
 * and a footer panel with total discount and to-pay value.
 *
 * @param currentReceipt The receipt to display in the overview.
 * @param bulkItems The bulk items to display in the overview.
 * @param bonusItems The bonus items to display in the overview.
 * @param totalDiscount The total discount in the receipt.
 * @param toPay The total amount to pay in the receipt.
 * @param onCloseClick Event that should trigger when clicking the close button.
 * @param modifier Modifier for styling.
 */
@Composable
fun IcaReceiptOverview(
    currentReceipt: MssReceipt,
    bulkItems: List<Discount>,
    bonusItems: List<Discount>,
    totalDiscount: Float,
    toPay: Float,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every color in this layout comes from the theme's composition local, so light and dark
    // variants follow the surrounding theme rather than fixed values.
    val colors = LocalIcaColors.current

    // List order is all entities, then bulk discounts, then bonus discounts, with duplicates kept
    // and empty lists adding nothing. Because the parts have different element types, the joined
    // list only has their common supertype, which is why the rows below branch on type.
    val items = currentReceipt.entitiesSorted + bulkItems + bonusItems

    Column(
        modifier = modifier
            .background(colors.surfaceDefault)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The drag handle is a 32 by 4 dp pill. Clip comes before background so the rounded shape
        // cuts the fill, and alpha 0.3 dims it against the surface.
        Box(
            Modifier
                .width(32.dp)
                .height(4.dp)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(4.dp))
                .alpha(0.3f)
                .background(colors.systemForeground)
        )
        Spacer(Modifier.height(6.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 gives the title all width left after the close icon, which keeps the icon
            // pinned to the end of the row.
            Text(
                text = stringResource(R.string.receipt_overview),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                color = colors.foregroundPrimary,
                style = mssTypography.h1
            )

            // The 12 dp end padding sits inside the 32 dp size, so the glyph gets a 20 by 32 dp
            // area. The click modifier, applied after the padding, reacts only within that inner
            // area.
            Icon(
                imageVector = Icons.Rounded.Clear,
                contentDescription = stringResource(R.string.close_receipt_overview),
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 12.dp)
                    .noRippleClickable { onCloseClick() },
                tint = colors.linkPrimaryDefault
            )
        }

        Spacer(Modifier.height(10.dp))

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.borderDivider
        )

        // Weight 1 makes the list take the height left between the header and the footer, so the
        // totals panel stays visible while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp, end = 4.dp),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(top = 4.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(defaultListItemSpacing)
        ) {

            // The when is a statement without an else branch, so an element that is neither an
            // entity nor a discount renders nothing.
            items(items) { item ->

                when (item) {
                    is MssEntity -> {
                        IcaCartItemForReceiptView(item)
                    }

                    is Discount -> {
                        // The receipt is passed along because percentage discounts compute their
                        // displayed amount from it.
                        IcaDiscountItemForReceiptView(item, currentReceipt)
                    }
                }
            }
        }

        // Separates the scrolling list from the totals footer.
        Divider(
            color = colors.borderDivider
        )
        IcaTotalPanelForReceiptView(totalDiscount = totalDiscount, toPay = toPay)
    }

}

/**
 * Renders a single cart row with the mock entity in both light and dark theme previews.
 */
@Composable
@PreviewLightDark
fun IcaCartItemForReceiptViewPreview() {
    IcaCartItemForReceiptView(mssEntityMock)
}

/**
 * Wraps the shared cart item content with receipt-specific padding. It draws a divider under each
 * entity, inset 12 dp on both sides to line up with the content.
 */
@Composable
fun IcaCartItemForReceiptView(
    item: MssEntity,
    modifier: Modifier = Modifier
) {
    val colors = LocalIcaColors.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IcaCartItemContent(
            item = item,
            modifier = Modifier.padding(
                start = 12.dp,
                top = 4.dp,
                end = 12.dp,
                bottom = 8.dp
            ),
            hideCheckRequired = false
        )

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp),
            color = colors.borderDivider
        )
    }
}


/**
 * A component that display a discount for use in the IcaReceiptOverview.
 *
 * @param discount The discount to be displayed.
 * @param receipt The receipt the discount was used in.
 */
@Composable
private fun IcaDiscountItemForReceiptView(
    discount: Discount,
    receipt: MssReceipt
) {
    val colors = LocalIcaColors.current

    Row(
        modifier = Modifier.padding(
            start = 12.dp,
            top = 4.dp,
            end = 12.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The name is limited to one ellipsized line and weighted, so the value columns to its
        // right keep their natural width. Bulk vouchers use the accent color.
        Text(
            text = discount.name,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            color = when (discount.voucherType) {
                VoucherType.Bulk -> colors.accent
                else -> colors.foregroundPrimary
            },
            style = mssTypography.body1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Only percentage discounts get an extra column showing their value, placed between a 12
        // dp and a 24 dp spacer. A percentage row therefore lays out as name, 12 dp, value, 24 dp,
        // then the shared 12 dp and the amount. Other types go straight from the name to the
        // shared spacer.
        when (discount.type) {
            DiscountType.Percentage -> {
                Spacer(Modifier.width(12.dp))
                // The resource's placeholder must match the type of discount.value. A mismatch
                // makes String.format throw an IllegalFormatConversionException during
                // composition.
                Text(
                    text = String.format(
                        Locale.getDefault(),
                        stringResource(R.string.percentage_formatted),
                        discount.value
                    ),
                    color = colors.accent,
                    textAlign = TextAlign.End,
                    style = mssTypography.body1
                )
                Spacer(Modifier.width(24.dp))
            }

            else -> {}
        }

        // Present for every discount type, so the amount never touches the preceding column.
        Spacer(Modifier.width(12.dp))

        // Percentage discounts show the amount computed from the receipt, others their negated value.
        when (discount.type) {
            DiscountType.Percentage ->
                Text(
                    text = String.format(
                        Locale.getDefault(),
                        stringResource(R.string.amount_formatted),
                        receipt.monetaryAmount(discount)
                    ),
                    color = when (discount.voucherType) {
                        // The amount uses the same color rule as the name, so a bulk row is accent
                        // throughout. A non-bulk percentage row still shows its percentage in
                        // accent.
                        VoucherType.Bulk -> colors.accent
                        else -> colors.foregroundPrimary
                    },
                    textAlign = TextAlign.End,
                    style = mssTypography.h4
                )

            else ->
                Text(
                    text = String.format(
                        Locale.getDefault(),
                        stringResource(R.string.negated_amount_formatted),
                        discount.value
                    ),
                    color = when (discount.voucherType) {
                        VoucherType.Bulk -> colors.accent
                        else -> colors.foregroundPrimary
                    },
                    textAlign = TextAlign.End,
                    style = mssTypography.h4
                )
        }
    }
}

/**
 * A component that display a sum of total discount and total payable value for a receipt.
 *
 * @param totalDiscount Total discount in the receipt.
 * @param toPay Total payable value in the receipt.
 */
@Composable
private fun IcaTotalPanelForReceiptView(
    modifier: Modifier = Modifier,
    totalDiscount: Float,
    toPay: Float
) {
    // The footer only formats the two values it is given; it derives nothing from the receipt.
    val colors = LocalIcaColors.current

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 pushes the value text to the end of the row, and the label is cut to one
            // line with an ellipsis.
            Text(
                text = stringResource(R.string.total_discount),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                color = colors.foregroundPrimary,
                style = mssTypography.body1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Uses the plain amount format rather than the negated one, so the sign shown is
            // whatever the caller supplies.
            Text(
                text = String.format(
                    Locale.getDefault(),
                    stringResource(R.string.amount_formatted),
                    totalDiscount
                ),
                color = colors.accent,
                textAlign = TextAlign.End,
                style = mssTypography.h4
            )
        }

        // Built on the modifier parameter, so anything a caller passes is applied to this 6 dp
        // gap. IcaReceiptOverview passes none.
        Spacer(modifier.height(6.dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.to_pay),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                color = colors.foregroundPrimary,
                style = mssTypography.h4,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The to-pay value keeps the primary color while the discount total above is accent,
            // which sets the two figures apart.
            Text(
                text = String.format(
                    Locale.getDefault(),
                    stringResource(R.string.amount_formatted),
                    toPay
                ),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.End,
                style = mssTypography.h4
            )
        }
    }
}
