package se.valsanix.mss.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.common.IcaInfo
import se.valsanix.mss.ui.common.IcaInfoType
import se.valsanix.mss.ui.common.IcaTotalPanel
import se.valsanix.mss.ui.theme.LocalIcaColors

@Composable
fun BottomContent(
    modifier: Modifier = Modifier,
    showInfo: Boolean,
    infoText: String,
    totals: MssTotals,
    onClick: (DiscountsAndBonusesScreenEvent) -> Unit
) {
    val colors = LocalIcaColors.current
    // Elevation 8 dp lifts the bottom area above the content behind it.
    Surface(elevation = 8.dp, modifier = modifier) {
        Column(
            modifier = Modifier.background(colors.surfaceDefault),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // infoText is ignored unless showInfo is true, so the panel starts at the totals.
            if (showInfo) {
                IcaInfo(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                        )
                        .padding(horizontal = 16.dp),
                    type = IcaInfoType.Notification,
                    text = infoText,
                )
            }
            IcaTotalPanel(
                discountAmount = totals.discountAmount,
                amountDue = totals.amountDue
            )
            // The first argument is always true here, while the preview passes false; every click
            // event goes straight to the caller's onClick.
            ContinueButtonPanel(true, onClick)
        }
    }
}

@MssPreview
@Composable
fun UseDiscountsAndBonusPreview() {
    // Renders only the button panel, with false and a click handler that does nothing.
    ContinueButtonPanel(false, {})
}
