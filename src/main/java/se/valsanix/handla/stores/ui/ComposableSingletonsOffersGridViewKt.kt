/*
 * Provides two fixed lazy-list item blocks: a padded loading skeleton and an empty-state message,
 * each run inside a LazyItemScope.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.PinkBowlMessage
import se.valsanix.handla.stores.offers.ui.OffersSkeletonView

object ComposableSingletonsOffersGridViewKt {
    /**
     * Skeleton placeholder with 8dp padding at the sides and 12dp on top.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        OffersSkeletonView(Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp))
    }

    /**
     * Shows the localized empty-offers message with 24dp padding above and 46dp below.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        PinkBowlMessage(Modifier.padding(top = 24.dp, bottom = 46.dp), stringResource(R.string.offers_view_empty_state_message), false, "")
    }
}
