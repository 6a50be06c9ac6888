/*
 * Shows the details of a single store offer in a sheet. It shows a progress bar while loading, the
 * offer and its info cards once loaded, and an error card otherwise. OfferDetailScreen collects
 * state from OfferViewModel and ShoppingListBottomSheetViewModel, runs the logging and snackbar
 * side effects, and passes plain values to OfferDetailScreenContent, which holds no state of its
 * own and is what the previews call. Adding the offer to a list sends a Show event to the
 * bottom-sheet view model, and the sheet is composed only while that view model reports it
 * visible. Snackbars emitted by the same view model share one ScaffoldState with the content.
 * ProductItemColumn and InformationBoxWithIcon are smaller building blocks: one draws an article
 * row, the other an info banner.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.analytics.logOfferDetail
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.CloseSheetHandle
import se.valsanix.handla.compose.ui.StoreOfferCard
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListEvent
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.AddToShoppingListButton
import se.valsanix.handla.stores.ui.ShoppingListBottomSheetComposeEntry
import se.valsanix.handla.stores.ui.ErrorCard
import se.valsanix.handla.stores.ui.SnackbarHostContent
import se.valsanix.handla.stores.ui.ProgressBar
import se.valsanix.mss.ui.theme.icaTextFamily
import se.valsanix.handla.R

/**
 * Stateful entry point. With the default storeId of -1, no store matches in
 * OfferDetailScreenContent unless one has id -1, so the validity label can then only be the
 * self-scan one or none.
 */
@Composable
fun OfferDetailScreen(
    viewModel: OfferViewModel,
    storeId: Int = -1,
    profileId: Int = -1,
    shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    onBack: () -> Unit,
    navigateToShoppingList: (ShoppingList) -> Unit,
) {
    // Read both by the sheet and by its cleanup callback; through the delegate, the callback sees
    // the value current when it runs.
    val shoppingLists by shoppingListBottomSheetViewModel.shoppingListsFlow.collectAsStateWithLifecycle()

    val isBottomSheetVisible by shoppingListBottomSheetViewModel.isBottomSheetVisible.collectAsStateWithLifecycle()

    val storeOffer by viewModel.offerDetail.collectAsStateWithLifecycle()

    // Read through .value, while most other inputs here are collected from flows with the
    // lifecycle.
    val offerHasError = viewModel.offerError.value

    val isLoading = viewModel.isLoading.value

    val storesValidity by viewModel.storesValidity.collectAsStateWithLifecycle()

    val userHasFavoriteStoreSaved by viewModel.userHasFavoriteStoreSaved.collectAsStateWithLifecycle()

    val hasOnlineStore by viewModel.hasOnlineStore.collectAsStateWithLifecycle()

    // The same ScaffoldState is handed to the content so that snackbars shown from the effect
    // below appear in the content's SnackbarHost.
    val snackbarState = rememberScaffoldState()
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine.
    val snackbarMessage = stringResource(R.string.label_items_added)
    val snackbarActionText = stringResource(R.string.confirmation_to_list)

    // Keyed on Unit, so collection starts once when the screen enters composition and is not
    // restarted on recomposition; because showSnackbar suspends, the next emitted list waits until
    // the current snackbar is dismissed or acted on.
    LaunchedEffect(Unit) {
        shoppingListBottomSheetViewModel.composeSnackbar.collect { shoppingList ->
            val result = snackbarState.snackbarHostState.showSnackbar(
                message = snackbarMessage,
                actionLabel = snackbarActionText,
            )
            // Only a tap on the action navigates, with the list that was emitted; a timeout or
            // swipe leaves the user here.
            if (result == SnackbarResult.ActionPerformed) {
                navigateToShoppingList(shoppingList)
            }
        }
    }

    // Keyed on the id, so each distinct offer is logged once rather than on every recomposition;
    // nothing is logged while the offer is still null.
    LaunchedEffect(storeOffer?.id) {
        storeOffer?.let {
            logOfferDetail(it.id)
        }
    }

    // While hidden, the entry is not composed at all; the offer is passed as a one-entry map, or
    // an empty map when it has not loaded.
    if (isBottomSheetVisible) {
        ShoppingListBottomSheetComposeEntry(
            snackbarPlacement = SnackbarPlacement.Compose,
            shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
            shoppingLists = shoppingLists,
            // The one offer of this screen, at position 0 of 1.
            selectedOffers = storeOffer?.let { mapOf(it to (0 to 1)) } ?: emptyMap(),
            selectedDiscounts = emptyList(),
            optionalCleanupCallback = {
                val offerInList =
                    shoppingLists.any { it.items.map { it.offerId }.contains(storeOffer?.id?.toLong()) }
                if (offerInList) {
                    // If offer is in list, update the state of the Selected offer in order to update the UI
                    storeOffer?.let {
                        // Sets only the added flag to true and keeps the rest of the offer;
                        // nothing here sets it back to false when the offer is absent from every
                        // list.
                        viewModel.updateSelectedOffer(
                            offer = it.copy(isAddedToShoppingList = true),
                        )
                    }
                }
            },
            storeId = storeId,
        )
    }

    // Everything passed down is a plain value or a callback, which is why previews can drive the
    // content without view models.
    OfferDetailScreenContent(
        offer = storeOffer,
        offerError = offerHasError,
        isLoading = isLoading,
        storeId = storeId,
        scaffoldState = snackbarState,
        profileId = profileId,
        storesValidity = storesValidity,
        hasFavoriteStoreSaved = userHasFavoriteStoreSaved,
        hasOnlineStore = hasOnlineStore,
        onBack = onBack,
        onEvent = shoppingListBottomSheetViewModel::onEvent,
    )
}

/**
 * Stateless rendering of the offer sheet; all data and events come through parameters.
 */
@Composable
fun OfferDetailScreenContent(
    offer: OfferModels.StoreOffer?,
    offerError: Boolean,
    isLoading: Boolean,
    storeId: Int,
    scaffoldState: ScaffoldState,
    profileId: Int,
    storesValidity: List<String?>,
    hasFavoriteStoreSaved: Boolean,
    hasOnlineStore: Boolean,
    onBack: () -> Unit,
    onEvent: (ShoppingListEvent) -> Unit,
) {
    // First store whose id equals storeId; null when the offer, its store list or a match is
    // missing.
    val selectedStore = offer?.stores?.find {
        it.id == storeId
    }

    // Branches are tried in order, so self-scan wins over everything. Example: a store valid both
    // in store and online, but with hasOnlineStore false, falls through to the in-store label. A
    // store valid only online with hasOnlineStore false yields null.
    val validityText = when {
        offer != null && offer.isSelfScan -> stringResource(
            id = R.string.label_self_scanning_offer,
        )

        selectedStore != null && selectedStore.isValidInStore && selectedStore.isValidOnline && hasOnlineStore -> stringResource(
            id = R.string.label_offer_valid_online_and_store,
        )

        // Comparing with true also handles a null selectedStore.
        selectedStore?.isValidInStore == true -> stringResource(
            id = R.string.label_offer_valid_in_store,
        )

        selectedStore != null && selectedStore.isValidOnline && hasOnlineStore -> stringResource(
            id = R.string.label_offer_valid_online,
        )

        else -> null
    }

    // Used below as the screen-reader description of the progress bar.
    val loadingDescription = "Väntar på att erbjudandet ska laddas klart"

    // nestedScroll with the interop connection lets this Compose scrolling cooperate with a
    // View-based nested-scrolling parent, and the clip rounds only the top corners of the sheet.
    Scaffold(
        modifier = Modifier
            .padding(top = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        scaffoldState = scaffoldState,
        bottomBar = {
            if (offer?.isUsed != true && !offerError) {
                // Shown unless the offer is used or failed; while loading, offer?.isUsed is null,
                // so the button is already visible.
                AddToShoppingListButton {
                    // The sheet itself is composed by OfferDetailScreen once the view model
                    // reports it visible.
                    onEvent(ShoppingListBottomSheetEvent.Show(SnackbarPlacement.Compose))
                }
            }
        },
        snackbarHost = { parentSnackbarHostState ->
            SnackbarHost(hostState = scaffoldState.snackbarHostState) {
                // Draws each snackbar from the shared ScaffoldState's host.
                SnackbarHostContent(
                    scaffoldState = scaffoldState,
                    snackbarData = it,
                )
            }
        },
        backgroundColor = Colors.windowBackground,
    ) { paddingValues ->

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Stays above every state, so the sheet can be closed while loading or after an error.
            CloseSheetHandle(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                contentDescription = stringResource(R.string.accessibility_offer_bottom_sheet_close),
                onClick = onBack,
            )

            // Order matters: an error beats loading and content, and loading beats content. With
            // no error, isLoading false and offer null, the else branch shows the error card.
            when {
                !offerError && isLoading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.Center,
                    ) {
                        ProgressBar(
                            true,
                            modifier = Modifier.semantics {
                                // Without this the bare progress bar would have no spoken label.
                                contentDescription = loadingDescription
                            },
                        )
                    }
                }

                !offerError && offer != null -> {
                    // The Scaffold padding is applied only here, so the bottom bar does not cover
                    // the end of the scrolling content.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(paddingValues),
                        verticalArrangement = Arrangement.Absolute.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null validity label is passed through when no branch of validityText
                        // matched.
                        StoreOfferCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                        ) {
                            OfferCardContent(
                                offer = offer,
                                profileId = profileId,
                                validityLabel = validityText,
                            )
                        }
                        // The heading role lets screen-reader users jump between sections.
                        Text(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .semantics { heading() },
                            text = "Mer info",
                            style = ComposableFonts.aboutStoreTypography.h2,
                        )
                        StoreOfferCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                        ) {
                            OfferInfoContent(offer = offer, storeId = storeId)
                        }
                        // The section and its title are skipped when eans is null or empty.
                        if (offer.eans?.isNotEmpty() == true) {
                            Text(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                    .semantics { heading() },
                                text = "Varor som ingår",
                                style = ComposableFonts.aboutStoreTypography.h2,
                            )
                            StoreOfferCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                            ) {
                                OfferEansContent(offer = offer)
                            }
                        }
                        // mergeDescendants makes the title and the availability note read as one
                        // heading node.
                        Column(
                            modifier = Modifier.semantics(mergeDescendants = true) { heading() },
                            verticalArrangement = Arrangement.Absolute.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                                text = stringResource(R.string.label_favoritestores_with_offer),
                                style = ComposableFonts.aboutStoreTypography.h2,
                            )
                            Text(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                text = stringResource(R.string.label_offer_availability_varies),
                                style = TextStyle(
                                    color = Colors.icaBrownDark,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = icaTextFamily,
                                    lineHeight = 20.sp,
                                ),
                            )
                        }

                        // Favorite-store validity is passed as given, with no mapping of its
                        // nullable entries here.
                        StoreOfferCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                        ) {
                            FavoriteStoresContent(
                                userHasFavoriteStoreSaved = hasFavoriteStoreSaved,
                                storesValidList = storesValidity,
                            )
                        }
                        // Leaves space after the last card at the bottom of the scroll.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                else -> {
                    // The top padding pushes the card below the close handle.
                    ErrorCard(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(top = 62.dp),
                        titleRes = R.string.error_title_general,
                        messageRes = R.string.error_message_fetching_store_offer,
                    )
                }
            }
        }
    }
}

/**
 * One article row: a 48 dp thumbnail and, beside it, the description over the article number.
 */
@Composable
fun ProductItemColumn(ean: OfferModels.Ean) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        val context = LocalContext.current
        // Remembered per URL, so the request is rebuilt only when the URL changes. The URL also
        // serves as the memory and disk cache key, and the placeholder covers both loading and
        // failure.
        val request = remember(ean.imageUrl) {
            ImageRequest.Builder(context)
                .data(ean.imageUrl)
                .allowHardware(false)
                .crossfade(true)
                .memoryCacheKey(ean.imageUrl)
                .diskCacheKey(ean.imageUrl)
                .error(R.drawable.ic_article_placeholder)
                .placeholder(R.drawable.ic_article_placeholder)
                .build()
        }
        // Decorative, since the text column beside it carries the spoken description.
        Image(
            painter = rememberAsyncImagePainter(model = request),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(end = 8.dp),
        )

        // clearAndSetSemantics replaces the two texts with one description. For id "123", toList()
        // formats as "[1, 2, 3]", so the number is read digit by digit, while the description
        // keeps its trailing periods.
        Column(
            modifier = Modifier.clearAndSetSemantics {
                // The article number is given as a list of its characters
                contentDescription =
                    "${ean.articleDescription}. Artikelnummer ${ean.id.toList()}"
            },
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Drops all trailing periods, so "Mjölk.." shows as "Mjölk"; maxLines cuts longer text
            // to one line.
            Text(
                text = ean.articleDescription.trimEnd { it == '.' },
                maxLines = 1,
                style = ComposableFonts.aboutStoreTypography.subtitle2,
            )
            // Shown in grey, styled as the subtitle.
            Text(
                text = ean.id,
                maxLines = 1,
                style = ComposableFonts.aboutStoreTypography.subtitle2.copy(
                    color = Colors.icaGreyMid,
                ),
            )
        }
    }
}

/**
 * Info banner: a purple-bordered pink box, at least 56 dp high and full width, with an icon and
 * text.
 */
@Composable
fun InformationBoxWithIcon(text: String, modifier: Modifier = Modifier) {
    // The same shape is used for the clip and the border, so the background stays inside the
    // rounded outline.
    val shape = RoundedCornerShape(4.dp)

    Box(
        modifier = modifier
            .clip(shape)
            .background(Colors.icaPinkLight)
            .heightIn(min = 56.dp)
            .fillMaxWidth()
            .border(1.dp, Colors.icaPurpleDark, shape),
        contentAlignment = Alignment.Center,
    ) {
        // The Row sits centered in the Box; the weighted Spacer at its end makes it span the
        // width.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Decorative icon; the text carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Colors.icaPurpleDark,
            )
            // textAlign centers lines within the text's own width, which matters only when it
            // wraps.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = text,
                style = TextStyle(
                    color = Colors.icaPurpleDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
            // Takes the remaining width, so the icon and text stay at the start instead of being
            // centered by the Box.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Self-scan preview: isSelfScan is true, so the self-scan label wins whatever the store flags say.
 */
@Preview("In valid store and self scan offer")
@Composable
fun PreviewOfferDetailValidStoreAndSelfScan() {
    OfferDetailScreenContent(
        offer = (OffersMockData.offerMock.copy(
            isSelfScan = true,
            stores = listOf(OffersMockData.storeDetailValidStoreAndOnline),
        )),
        storeId = OffersMockData.offerMock.id.toInt(),
        offerError = false,
        scaffoldState = rememberScaffoldState(),
        isLoading = false,
        profileId = 1,
        storesValidity = listOf(),
        onBack = {},
        onEvent = {},
        hasFavoriteStoreSaved = false,
        hasOnlineStore = false,
    )
}

/**
 * Same store as the first preview but not self-scan, with hasOnlineStore true, so validity depends
 * on that store's in-store and online flags.
 */
@Preview("In valid store valid online")
@Composable
fun PreviewOfferDetailValidStoreAndOnline() {
    OfferDetailScreenContent(
        offer = (OffersMockData.offerMock.copy(
            isSelfScan = false,
            stores = listOf(OffersMockData.storeDetailValidStoreAndOnline),
        )),
        storeId = OffersMockData.offerMock.id.toInt(),
        offerError = false,
        scaffoldState = rememberScaffoldState(),
        isLoading = false,
        profileId = 1,
        storesValidity = listOf(),
        onBack = {},
        onEvent = {},
        hasFavoriteStoreSaved = false,
        hasOnlineStore = true,
    )
}

/**
 * Uses the online-only mock store with an online store available.
 */
@Preview("Valid Online")
@Composable
fun PreviewOfferDetailValidOnline() {
    OfferDetailScreenContent(
        offer = (OffersMockData.offerMock.copy(
            isSelfScan = false,
            stores = listOf(OffersMockData.storeDetailValidOnline),
        )),
        storeId = OffersMockData.offerMock.id.toInt(),
        offerError = false,
        scaffoldState = rememberScaffoldState(),
        isLoading = false,
        profileId = 1,
        storesValidity = listOf(),
        onBack = {},
        onEvent = {},
        hasFavoriteStoreSaved = false,
        hasOnlineStore = true,
    )
}

/**
 * Uses offerMock3 with the valid-in-store mock store.
 */
@Preview("Valid Online And In Store")
@Composable
fun PreviewOfferDetailValidOnlineAndStore() {
    OfferDetailScreenContent(
        offer = (OffersMockData.offerMock3.copy(
            isSelfScan = false,
            stores = listOf(OffersMockData.storeDetailValidStore),
        )),
        storeId = OffersMockData.offerMock.id.toInt(),
        offerError = false,
        scaffoldState = rememberScaffoldState(),
        isLoading = false,
        profileId = 1,
        storesValidity = listOf(),
        onBack = {},
        onEvent = {},
        hasFavoriteStoreSaved = false,
        hasOnlineStore = true,
    )
}

@Preview("Not In Favorite Stores")
@Composable
fun PreviewNotInFavoriteStoresLabel() {
    // Renders the banner alone with a sample message.
    InformationBoxWithIcon(text = "Du har inte sparat några favoritbutiker")
}
