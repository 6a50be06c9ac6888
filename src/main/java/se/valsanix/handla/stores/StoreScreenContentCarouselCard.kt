/*
 * Draws one store card as an item in a lazy list. It connects the card's favourite, selection and
 * online-shopping callbacks to the view models and to analytics. A 16 dp spacer comes before each
 * card.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.analytics.logStoreLinkClick
import se.valsanix.handla.compose.SpacerDp
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.carousel.CarouselItem
import se.valsanix.handla.stores.ui.storecard.invoke
import se.valsanix.handla.utils.createUrlDefaultParams

/**
 * The constructor fields keep the card and the callbacks with the object that is passed as a lazy
 * item's content; Compose calls invoke with that item's scope.
 */
internal class StoreScreenContentCarouselCard(
    private val storeCard: CarouselItem.StoreCard,
    private val onFavourite: (DB.Store) -> Unit,
    private val viewModel: StoresViewModel,
    private val storeEventViewModel: StoreEventViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SpacerDp(16.dp)
        // Selecting the card reports the card's own captured store, while the shopping-link
        // callback uses whichever store the card passes back; if createUrlDefaultParams returns
        // null, the raw onlineShoppingUrl is opened instead, and the analytics event records the
        // raw URL either way.
        storeCard.invoke(
            modifier = Modifier.padding(horizontal = 8.dp),
            onFavourite = onFavourite,
            showStoreId = viewModel.shouldShowStoreId,
            onSelected = { storeEventViewModel.onStoreClicked(storeCard.store) },
            onOnlineShoppingUrlClick = { storeToOpen ->
                val defaultUtmParams = createUrlDefaultParams(storeToOpen.onlineShoppingUrl, "butik", "Handla Online")
                storeEventViewModel.openUrl(defaultUtmParams ?: storeToOpen.onlineShoppingUrl)
                logStoreLinkClick(storeToOpen.id, "Handla Online", storeToOpen.onlineShoppingUrl, "handla online")
            },
        )
    }
}
