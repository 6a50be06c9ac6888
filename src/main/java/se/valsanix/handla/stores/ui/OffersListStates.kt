package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.PinkBowlMessage
import se.valsanix.handla.stores.offers.ui.OffersSkeletonView

/** The only row of the offers list while the offers load: a skeleton offer item. */
@Composable
fun OffersLoadingIndicator() {
    OffersSkeletonView(Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp))
}

/** The row shown when the store has no offers and no discounts. */
@Composable
fun NoOffersView() {
    PinkBowlMessage(Modifier.padding(top = 24.dp, bottom = 46.dp), stringResource(R.string.offers_view_empty_state_message), false, "")
}
