package se.valsanix.handla.stores

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.OfferListItem
import se.valsanix.handla.stores.offers.discounts.DiscountCard
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.offers.ui.OfferCard
import se.valsanix.handla.stores.tracking.OffersLogEvent
import se.valsanix.handla.stores.ui.ErrorCard
import se.valsanix.handla.stores.ui.carousel.CardAction
import se.valsanix.handla.stores.ui.carousel.CarouselItem
import se.valsanix.handla.stores.ui.storecard.ShimmerStoreCard
import se.valsanix.handla.stores.ui.storecard.invoke
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase
import se.valsanix.ids.components.actions.FilterButton
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.icaColors

/*
 * The pieces of the store page (StoreScreen) that it calls by name: its top bar, the store card,
 * the filter chips, the offer and discount rows.
 */

/** Icons of the store page's icon buttons. */
internal object IcaIconsAdapter {
    fun back(): @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_arrow_left), contentDescription = null)
    }
}

/** Colours of an icon button: its background and the tint of its icon. */
@Composable
internal fun buttonColors(containerColor: Color, iconColor: Color): IconButtonColors =
    IconButtonDefaults.iconButtonColors(containerColor = containerColor, contentColor = iconColor)

@Composable
internal fun IcaIconButton(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    contentDescription: String? = null,
    colors: IconButtonColors,
) {
    IconButton(
        onClick = onClick,
        colors = colors,
        modifier = contentDescription?.let { text -> Modifier.semantics { this.contentDescription = text } }
            ?: Modifier,
    ) { icon() }
}

/** The filter icon, with the number of selected filters as a badge once any is selected. */
internal fun iconButtonContent(selectedFilterCount: Int): @Composable () -> Unit = {
    BadgedBox(badge = { if (selectedFilterCount > 0) Badge { Text(selectedFilterCount.toString()) } }) {
        Icon(painter = painterResource(R.drawable.ic_filter), contentDescription = null)
    }
}

/**
 * The collapsing top of the store page: the top bar and, while filters are selected, a row with
 * one chip per selected filter; tapping a chip clears the filters.
 */
@Composable
internal fun StickyHeader(
    colors: IcaColors,
    topBar: @Composable () -> Unit,
    selectedFilters: List<Filter>,
    onClearFilters: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(colors.surfaceDefault)) {
        topBar()
        if (selectedFilters.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                selectedFilters.forEach { filter ->
                    FilterButton(text = filter.name, isSelected = true, onClick = { onClearFilters() })
                }
            }
        }
    }
}

/** The store name in the top bar; tapping it takes the page back to its top. */
@Composable
internal fun SearchScreenButton(onClick: () -> Unit, storeName: String) {
    Text(
        text = storeName,
        modifier = Modifier
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        color = icaColors.current.foregroundPrimary,
        fontFamily = ComposableFonts.icaTextFamily,
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * The store card at the top of the page, for each state of the page: a placeholder while loading,
 * an error card, or the card of the loaded store ("you are here" when the user stands in it).
 * The card's store-info button and online-store button go to openStoreQrScreen.
 */
@Composable
internal fun StoreCardContent(
    storeDetailScreenState: StoreDetailScreenState,
    onFavourite: (DB.Store) -> Unit,
    onOfferEvent: (OffersLogEvent, Pair<Int, Int>) -> Unit,
    openStoreQrScreen: (CardAction) -> Unit,
) {
    val storeAvailability = remember { GetStoreAvailabilityUseCase() }
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    val card: CarouselItem.StoreCard? = when (storeDetailScreenState) {
        is StoreDetailScreenState.Success -> storeDetailScreenState.storeCard
        is StoreDetailScreenState.Loaded -> with(storeDetailScreenState) {
            CarouselItem.StoreCard.YouAreHere(
                nearbyStore.copy(favorite = favoriteStores.any { it.id == nearbyStore.id }),
                storeAvailability(openingHoursByDate.firstOrNull { it.id == nearbyStore.id }?.openingHoursByDate),
            )
        }
        is StoreDetailScreenState.StandardLoaded -> with(storeDetailScreenState) {
            CarouselItem.StoreCard.Regular(
                storeInfo.copy(favorite = favoriteStores.any { it.id == storeInfo.id }, distance = distance),
                storeAvailability(openingHours),
            )
        }
        else -> null
    }
    when {
        card != null -> card.invoke(
            modifier = modifier,
            onFavorite = onFavourite,
            openStoreInfo = { openStoreQrScreen(CardAction.OPEN_STORE_INFO) },
            openOnlineStore = { openStoreQrScreen(CardAction.OPEN_SERVICES) },
        )
        storeDetailScreenState is StoreDetailScreenState.Error ->
            ErrorCard(modifier, R.string.about_store_error_title, R.string.about_store_error_message)
        else -> ShimmerStoreCard(modifier)
    }
}

/**
 * A drawer for stress tests of the store page in debug builds. This build has no stress-test
 * settings, so it draws nothing.
 */
@Composable
internal fun StressTestDrawer() = Unit

@Composable
internal fun TextBaseSemibold(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontFamily = ComposableFonts.icaTextFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 24.sp,
    )
}

@Composable
internal fun BodyText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) {
    Text(
        text = text,
        modifier = modifier,
        color = icaColors.current.foregroundPrimary,
        fontFamily = ComposableFonts.icaTextFamily,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        textAlign = textAlign,
    )
}

/**
 * A row of the seven cheapest offers of the store (by their first price value); tapping one opens
 * its detail. Nothing is shown when the store has no offers.
 */
@Composable
internal fun CheapestSevenStoreOffers(
    offers: List<Pair<OfferModels.StoreOffer, DB.Store>>,
    onOfferDetail: (OfferModels.StoreOffer, DB.Store) -> Unit,
) {
    val cheapest = remember(offers) {
        offers.filter { it.first.parsedMechanics.value1.replace(',', '.').toDoubleOrNull() != null }
            .sortedBy { it.first.parsedMechanics.value1.replace(',', '.').toDouble() }
            .take(7)
    }
    if (cheapest.isEmpty()) return
    LazyRow(
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(cheapest) { index, (offer, store) ->
            OfferCard(
                offer = offer,
                position = index,
                isSelected = offer.isSelected,
                isAddedToShoppingList = offer.isAddedToShoppingList,
                storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId),
                onSelectOffer = {},
                openOfferDetail = { onOfferDetail(it, store) },
                modifier = Modifier.width(160.dp),
                offerLogHandler = {},
            )
        }
    }
}

/**
 * The filter row of the offers: a button that opens the filter view (with the number of offers)
 * and one chip per selected filter; tapping a chip deselects that filter.
 */
@Composable
internal fun OfferFilterChipSection(
    selectedFilters: List<Filter>,
    numberStoreScreenOffers: Int,
    onShowOfferFiltersView: () -> Unit,
    onOfferFilterSelected: (Filter) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(icaColors.current.backgroundOverlay)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilterButton(
            text = stringResource(R.string.label_filter_offers_header, numberStoreScreenOffers),
            isSelected = selectedFilters.isNotEmpty(),
            onClick = { onShowOfferFiltersView() },
        )
        selectedFilters.forEach { filter ->
            FilterButton(text = filter.name, isSelected = true, onClick = { onOfferFilterSelected(filter) })
        }
    }
}

/**
 * The discount rows of the store page, added to the page's list: active discounts, then expired
 * ones, both only while discounts are shown. The discount of a running stamp animation is
 * highlighted; a used discount does not open its detail.
 */
internal fun LazyListScope.StoreDiscounts(
    scrollState: ScrollState,
    discounts: List<StoreDiscountWrapper>,
    expiredDiscounts: List<StoreDiscountWrapper>,
    shouldShowDiscounts: Boolean,
    stampCardAnimationState: StampCardAnimationState,
    store: DB.Store?,
    offerDetail: (OfferModels.Discount, DB.Store) -> Unit,
    selectedOffer: (StoreDiscountWrapper) -> Unit,
) {
    if (!shouldShowDiscounts || store == null) return
    val storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId)
    val openUnused: (OfferModels.Discount) -> Unit = { if (!it.isUsed) offerDetail(it, store) }
    items(discounts) {
        DiscountCard(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
            discount = it,
            storeType = storeType,
            highlighted = (stampCardAnimationState as? StampCardAnimationState.Start)?.id?.toString() == it.storeDiscount.id,
            onClick = selectedOffer,
            onDiscount = openUnused,
        )
    }
    items(expiredDiscounts) {
        DiscountCard(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
            discount = it,
            storeType = storeType,
            highlighted = false,
            onClick = selectedOffer,
            onDiscount = openUnused,
        )
    }
}

/**
 * The offers of the store: a header with the number of offers (tapping it opens the filter view)
 * and one row per offer, each with its position and the list size for logging. On an error only
 * the error text is shown.
 */
@Composable
internal fun StoreOffers(
    numberStoreScreenOffers: Int,
    includeExpired: Boolean,
    storeScreenForOffer: Boolean,
    storeName: String,
    offersError: Boolean,
    offers: List<StoreOfferWrapper>,
    noOffersText: String,
    numberStoreScreenOffersSelected: Int,
    onShowOfferFiltersView: () -> Unit,
    onOfferFilterSelected: (Filter) -> Unit,
    store: DB.Store,
    offerDetail: (OfferModels.StoreOffer, DB.Store) -> Unit,
    selectedOffer: (StoreOfferWrapper, Pair<Int, Int>) -> Unit,
) {
    val colors = icaColors.current
    Column(Modifier.fillMaxWidth()) {
        if (storeScreenForOffer) {
            Text(
                text = stringResource(R.string.label_filter_offers_header, numberStoreScreenOffers),
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = onShowOfferFiltersView)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
                    .semantics { contentDescription = "$storeName, $numberStoreScreenOffers" },
                color = colors.foregroundPrimary,
                fontFamily = ComposableFonts.icaRubrikFamily,
                fontSize = 20.sp,
                lineHeight = 28.sp,
            )
        }
        if (offersError) {
            BodyText(text = noOffersText, modifier = Modifier.padding(16.dp), textAlign = TextAlign.Center)
            return@Column
        }
        val storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId)
        // Expired offers are the used ones (the view model's expiredOffers).
        val shown = if (includeExpired) offers else offers.filter { !it.storeOffer.isUsed }
        shown.forEachIndexed { index, offer ->
            OfferListItem(
                offerWrapper = offer,
                storeType = storeType,
                highlighted = offer.storeOffer.isStoreHighlight,
                onSelect = { selectedOffer(it, index to shown.size) },
                openOfferDetail = { if (!it.isUsed) offerDetail(it, store) },
            )
        }
    }
}

/**
 * Closes the offer filter view, waits for the sheet to leave the screen, then takes the store page
 * back to its top.
 */
internal suspend fun scrollListToTopAndDelay(viewModel: StoresViewModel) {
    viewModel.setShowOfferFiltersView(false, "modal")
    delay(300L)
    viewModel.scrollToTop()
}
