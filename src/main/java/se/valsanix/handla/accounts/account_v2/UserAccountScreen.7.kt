package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.accounts.api.PartnerOffersModel
import se.valsanix.handla.compose.Colors

@Preview
@Composable
fun PartnerCardCardPreview() {
    // The mock offer and empty callbacks let the card render without loading data or acting on
    // clicks.
    PartnerOfferCard(
        offer = PartnerOffersModel.singleMock,
        position = 306,
        onUrlClick = { },
        onPositionClick = { }
    )
}

@Preview
@Composable
fun IconTextCardPreview() {
    // The fixed 300.dp height bounds the preview, and the window background shows the cards as
    // they sit on the screen.
    Column(
        modifier = Modifier.height(300.dp).background(Colors.windowBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each card gets 4.dp padding above and below, so neighbouring cards sit 8.dp apart,
        // matching the 8.dp side inset.
        IconTextCard(
            icon = R.drawable.ic_extra_bonus,
            title = "Min bonus",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        IconTextCard(
            icon = R.drawable.discount,
            title = "Mina rabatter",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        IconTextCard(
            icon = R.drawable.ic_credit_card,
            title = "Mina kort",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )

        IconTextCard(
            icon = R.drawable.ic_shopping_cart,
            title = "Köphistorik",
            onClick = {},
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

@Preview
@Composable
fun IconTextSubtitleCardPreview() {
    Column(
        modifier = Modifier.height(300.dp).fillMaxWidth().background(Colors.windowBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing lambda is left empty, so the preview shows layout only.
        IconTextCardBottom(Modifier) {
        }
    }
}

@Preview
@Composable
fun PreviewErrorCard() {
    // The Surface has no content, so this preview shows only the full-width background area.
    Surface(Modifier.background(Colors.windowBackground).fillMaxWidth()) {
    }
}
