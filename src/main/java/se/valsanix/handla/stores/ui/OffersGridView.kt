/*
 * Adds a store's offers section to a lazy list. It shows a loading row, an empty-state row, or, in
 * order, the discounts, active offers, expired discounts and expired offers. Offer taps and
 * selection changes from the list items pass through local wrappers. Each wrapper reports an
 * OffersLogEvent with an index/total pair to offersLogHandler, then forwards the action to the
 * caller's callback. Discount rows appear only when showDiscounts is true, and
 * stampCardAnimationState picks which active item is highlighted. Two previews render the empty
 * state and a filled list built from mock data.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.StampCardAnimationState
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.offers.OfferListItem
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.discounts.DiscountCard
import se.valsanix.handla.stores.offers.models.OfferModels.Discount
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.tracking.OffersLogType

/**
 * Emits list items into the receiving LazyListScope rather than drawing anything itself, so it
 * must be called inside a lazy list builder such as LazyColumn's content block.
 */
fun LazyListScope.offersView(
    store: DB.Store,
    discounts: List<StoreDiscountWrapper>,
    offers: List<StoreOfferWrapper>,
    expiredOffers: List<StoreOfferWrapper>,
    expiredDiscounts: List<StoreDiscountWrapper>,
    showDiscounts: Boolean,
    stampCardAnimationState: StampCardAnimationState = StampCardAnimationState.None,
    openOfferDetail: (offer: StoreOffer, store: DB.Store) -> Unit,
    openDiscountDetail: (discount: Discount, store: DB.Store) -> Unit,
    onSelectDiscount: (discount: StoreDiscountWrapper) -> Unit,
    onSelectOffer: (offer: StoreOfferWrapper, Pair<Int, Int>) -> Unit,
    isOffersLoading: Boolean,
    offersLogHandler: (OffersLogEvent, Pair<Int, Int>) -> Unit
) {

    // Taps on a used discount are dropped here, so openDiscountDetail only ever sees discounts
    // whose isUsed is false.
    val openUnusedDiscount: (Discount, DB.Store) -> Unit = { discount, store ->
        if (discount.isUsed.not()) openDiscountDetail(discount, store)
    }

    // The OfferSelect event is logged for every tap, including taps on used offers, but the detail
    // screen opens only for unused ones.
    val openOfferLogged: (StoreOffer, Pair<Int, Int>) -> Unit = { offer, indexSizePair ->

        offersLogHandler(
            OffersLogEvent(
                OffersLogType.OfferSelect,
                offer.id,
                store.id,
                offer.getOfferType(offer)
            ), indexSizePair
        )
        if (offer.isUsed.not()) openOfferDetail(offer, store)
    }

    // The event type is read from isSelected at the moment the callback runs, before onSelectOffer
    // is called: true logs OfferCheck and false logs OfferUncheck.
    val selectOfferLogged: (StoreOfferWrapper, Pair<Int, Int>) -> Unit = { offer, indexSizePair ->

        val type = if (offer.isSelected.value) {
            OffersLogType.OfferCheck
        } else {
            OffersLogType.OfferUncheck
        }
        offersLogHandler(
            OffersLogEvent(
                type,
                offer.storeOffer.id,
                store.id,
                offer.storeOffer.getOfferType(offer.storeOffer)
            ), indexSizePair
        )
        onSelectOffer(offer, indexSizePair)
    }
    // Loading takes priority: while isOffersLoading is true, only the indicator row is emitted,
    // whatever the lists hold.
    if (isOffersLoading) {
        item { OffersLoadingIndicator() }
    } else {
        // The empty-state row appears only when all four lists are empty.
        if (discounts.isEmpty() && offers.isEmpty() && expiredDiscounts.isEmpty() && expiredOffers.isEmpty()) {
            item { NoOffersView() }
        } else {
            // Worked out once and shared by every discount card in both discount sections.
            val storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId.toInt())
            if (discounts.isNotEmpty() && showDiscounts) {
                items(discounts) {
                    DiscountCard(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
                        discount = it,
                        storeType = storeType,
                        highlighted = if (stampCardAnimationState is StampCardAnimationState.Start) {
                            // The animation id is turned into a string and compared with the
                            // discount id, so a highlight requires an exact textual match.
                            stampCardAnimationState.id.toString() == it.storeDiscount.id
                        } else {
                            false
                        },
                        onClick = onSelectDiscount,
                        onDiscount = { discount ->
                            openUnusedDiscount(discount, store)
                        }
                    )
                }
            }

            // Each position is reported against the combined count of active and expired offers;
            // with 3 active and 3 expired, the second active offer gets the pair (1, 6).
            itemsIndexed(offers) { index, offer ->
                val indexSizePair = index to offers.size + expiredOffers.size

                // This call sits in the item's composable body, so an OfferViewed event is sent
                // each time the row is composed, including after it scrolls back into view.
                offersLogHandler(
                    OffersLogEvent(
                        OffersLogType.OfferViewed,
                        offer.storeOffer.id,
                        store.id,
                        offer.storeOffer.getOfferType(offer.storeOffer)
                    ),
                    indexSizePair
                )

                OfferListItem(
                    offerWrapper = offer,
                    storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId),
                    highlighted = if (stampCardAnimationState is StampCardAnimationState.Start) {
                        stampCardAnimationState.id.toString() == offer.storeOffer.id
                    } else {
                        false
                    },
                    onSelect = { selectOfferLogged(it, indexSizePair) },
                    openOfferDetail = { openOfferLogged(offer.storeOffer, indexSizePair) }
                )
            }

            // Expired discounts are never highlighted and use the same padding and tap handling as
            // the active ones.
            if (showDiscounts) {
                items(expiredDiscounts) {
                    DiscountCard(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
                        discount = it,
                        storeType = storeType,
                        highlighted = false,
                        onClick = onSelectDiscount,
                        onDiscount = { discount ->
                            openUnusedDiscount(discount, store)
                        }
                    )
                }
            }

            if (expiredOffers.isNotEmpty()) {
                // Expired positions continue after the active offers. With 3 active offers, the
                // first expired one gets (3, 6). These rows send no OfferViewed event and are
                // never highlighted.
                itemsIndexed(expiredOffers) { index, offer ->
                    val indexSizePair = (index + offers.size) to (offers.size + expiredOffers.size)

                    OfferListItem(
                        offerWrapper = offer,
                        storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId),
                        onSelect = { selectOfferLogged(it, indexSizePair) },
                        openOfferDetail = { openOfferLogged(it, indexSizePair) }
                    )
                }
            }
        }
    }
}

/**
 * Renders the empty state: with every list empty and loading false, only the NoOffersView row is
 * emitted.
 */
@Preview
@Composable
fun PreviewEmptyOffersGridView() {
    LazyColumn() {
        offersView(
            store = getPrefilledDebugStore("", ""),
            discounts = emptyList(),
            offers = emptyList(),
            expiredOffers = emptyList(),
            expiredDiscounts = emptyList(),
            showDiscounts = false,
            openOfferDetail = { _, _ -> },
            openDiscountDetail = { _, _ -> },
            onSelectDiscount = { },
            onSelectOffer = { _, _ -> },
            isOffersLoading = false,
            offersLogHandler = { _, _ -> },
        )
    }
}

@Preview
@Composable
fun PreviewOffersGridView() {
    StoreOfferWrapper(OffersMockData.offerMock2).isAddedToShoppingList.value = true
    val offer1 = StoreOfferWrapper(OffersMockData.offerMock2)
    val offer2 = StoreOfferWrapper(OffersMockData.offerMock2)
    val offer3 = StoreOfferWrapper(OffersMockData.offerMock2)
    // These copies are marked used, so tapping them logs OfferSelect but opens no detail screen.
    val offer4 = StoreOfferWrapper(OffersMockData.offerMock.copy(isUsed = true))
    val offer5 = StoreOfferWrapper(OffersMockData.offerMock2.copy(isUsed = true))
    val offer6 = StoreOfferWrapper(OffersMockData.offerMock.copy(isUsed = true))
    val discount1 = StoreDiscountWrapper(OffersMockData.discountMock)
    val expiredDiscount = StoreDiscountWrapper(OffersMockData.discountUsedMock)
    val store = getPrefilledDebugStore("ICA Bromma", "2")
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.icaBrownLightest)
    ) {
        LazyColumn() {
            // Shows one active discount, three active offers, one expired discount and three
            // expired offers, so every section of offersView is rendered.
            offersView(
                store = store,
                discounts = listOf(discount1),
                offers = listOf(offer1, offer2, offer3),
                expiredOffers = listOf(offer4, offer5, offer6),
                expiredDiscounts = listOf(expiredDiscount),
                showDiscounts = true,
                openOfferDetail = { _, _ -> },
                openDiscountDetail = { _, _ -> },
                onSelectDiscount = { },
                onSelectOffer = { _, _ -> },
                isOffersLoading = false,
                offersLogHandler = { _, _ -> },
            )
        }
    }
}
