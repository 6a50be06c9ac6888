/*
 * Renders the bottom action panel for the discounts and bonuses payment step, plus a design-time
 * preview of a single discount row. The panel does not handle its clicks itself: both buttons
 * report through one callback as different DiscountsAndBonusesScreenEvent values, so the caller
 * decides what each does. The enabled flag controls only the continue button.
 */
package se.valsanix.mss.ui.payment

import se.valsanix.mss.ui.preview.bulkdiscount.discount1Mock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.R
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonCircular
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors

@Composable
fun ContinueButtonPanel(
    enabled: Boolean,
    onClick: (DiscountsAndBonusesScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first. The background comes before the padding, so the 16dp
    // inset is painted in the elevated surface colour instead of staying transparent.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .background(localIcaColors.current.surfaceElevatedDefault)
                .padding(16.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The panel's enabled flag is not passed here, so this button's state does not follow
            // the continue button's.
            IcaButtonCircular(
                type = IcaButtonType.Secondary,
                icon = R.drawable.ic_shopping_cart,
                onClick = { onClick(DiscountsAndBonusesScreenEvent.OnShowReceiptClick) },
            )
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )

            // Inside the Row, fillMaxWidth gives this button only the width left after the
            // circular button and the 16dp spacer.
            IcaButton(
                text = stringResource(id = R.string.apply_and_continue),
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                onClick = { onClick(DiscountsAndBonusesScreenEvent.OnContinueClick) },
            )
        }
    }
}


@Preview
@Composable
fun DiscountItemPreview() {
    // Shows the mock discount unselected and marked unavailable, so the unavailable styling is
    // what gets rendered.
    DiscountItem(
        item = discount1Mock,
        isSelected = false,
        onClicked = { },
        isUnavailable = true,
    )
}
