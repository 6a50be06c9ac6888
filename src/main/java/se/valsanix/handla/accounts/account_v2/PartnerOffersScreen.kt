/*
 * Shows the partner offers list with a filter panel that opens over it. PartnerOffersScreen reads
 * the view model's flows, starts the subscription and routes back presses, then hands plain values
 * and callbacks to the stateless PartnerOffersScreenContent. That content shows either an empty or
 * error message, or a lazy list made of the selected-filter chips followed by one
 * PartnerOfferCardLarge per offer. Whether the panel shows comes from filtersViewSignal, while the
 * callbacks write isFiltersViewOpen, so the two stay in step only through the view model. A card
 * tap builds a tagged URL, logs the raw link and passes the URL to onUrlClicked.
 */
package se.valsanix.handla.accounts.account_v2

import se.valsanix.handla.common.ui.filters.FilterButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import coil.compose.AsyncImage
import kotlinx.coroutines.job
import se.valsanix.handla.R
import se.valsanix.handla.accounts.api.PartnerOffersModel
import se.valsanix.handla.analytics.logOpenPartnersMoreWebLink
import se.valsanix.handla.common.ui.filters.Filter
import se.valsanix.handla.common.ui.filters.FilterModal
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.ToolBarWithBackAndRightAction
import se.valsanix.handla.compose.ui.toDp
import se.valsanix.handla.compose.ui.toSp
import se.valsanix.handla.utils.createUrlDefaultParams

@Composable
fun PartnerOffersScreen(
        viewModel: PartnerOffersViewModel,
        onUrlClicked: (String) -> Unit,
        navController: NavController,
) {
    // Read once per composition as a plain value; it drives the list's scroll lock, the scrim, the
    // sheet effect and whether FilterModal is composed.
    val showFilters = viewModel.filtersViewSignal.value

    val filters = viewModel.partnerFilters.collectAsState()
    val hasError = viewModel.partnerAllError.collectAsState()

    val offers = viewModel.partnerOffersAll.collectAsState()
    // Size of the current, already filtered list; FilterModal shows it as the filtered count.
    val offerCount = offers.value.size

    val isLoading = viewModel.isLoading.collectAsState()

    // Shared by the toolbar arrow and the system back button, so back first closes an open filter
    // panel and only pops the navigation stack when the panel is closed.
    val navigateBack: () -> Unit = {
        if (viewModel.isFiltersViewOpen) {
            viewModel.isFiltersViewOpen = false
        } else {
            navController.navigateUp()
        }
    }

    // The key is constant, so subscribeAll runs once each time the screen enters composition and
    // not on recompositions.
    LaunchedEffect(true) { viewModel.subscribeAll() }

    // Always enabled, so the system back press never skips the panel-closing step in navigateBack.
    BackHandler(enabled = true, onBack = navigateBack)

    // Arguments are positional and must follow the parameter order of PartnerOffersScreenContent.
    // Both onToggleFilter and onSelectFilter map to toggleFilterSelected. onModalToggled ignores
    // its Boolean and flips the flag, so the toolbar's call with true acts as a toggle.
    PartnerOffersScreenContent(
            offerCount,
            isLoading.value,
            showFilters,
            hasError.value,
            filters,
            { filter -> viewModel.toggleFilterSelected(filter) },
            offers,
            navigateBack,
            { viewModel.clearOfferFilters(true) },
            { viewModel.isFiltersViewOpen = false },
            onUrlClicked,
            { offerFilter -> viewModel.toggleFilterSelected(offerFilter) },
            { _ -> viewModel.isFiltersViewOpen = !viewModel.isFiltersViewOpen },
    )
}

@Composable
fun PartnerOffersScreenContent(
        offerCount: Int,
        isLoading: Boolean,
        showFilters: Boolean,
        partnerAllError: Boolean,
        filters: State<List<Filter>>,
        onToggleFilter: (filter: Filter) -> Unit,
        partnerOffers: State<List<PartnerOffersModel.PartnerOffer>>,
        onBack: () -> Unit,
        onClearFilters: () -> Unit,
        onModalDismissed: () -> Unit,
        onUrlClicked: (url: String) -> Unit,
        onSelectFilter: (filter: Filter) -> Unit,
        onModalToggled: (show: Boolean) -> Unit,
) {
    // Remembered here so list and chip-row scroll positions survive recompositions and the switch
    // between loading and loaded lists.
    val listState = rememberLazyListState()
    val filterScrollState = rememberScrollState()

    // Recomputed on each composition from the current filter list; only these appear as chips.
    val selectedFilters = filters.value.filter { it.isSelected }

    // Keyed on the count, so the effect reruns only when it changes; it jumps to the top only when
    // exactly one filter is left selected. Going from 0 to 1 or from 2 to 1 scrolls to item 0,
    // while going from 1 to 2 does not.
    LaunchedEffect(selectedFilters.size) {
        if (selectedFilters.size == 1) {
            listState.scrollToItem(0)
        }
    }

    // Starts hidden, and skipHiddenState is false so hide() below can return the sheet to the
    // hidden state.
    val modalSheetState =
            rememberStandardBottomSheetState(
                    initialValue = SheetValue.Hidden,
                    skipHiddenState = false,
            )
    // Only its bottomSheetState is used, by the effect below.
    val scaffoldState = rememberBottomSheetScaffoldState(modalSheetState)

    // Restarts whenever showFilters changes; expand() and hide() suspend while the sheet animates.
    // invokeOnCompletion also fires when the effect is cancelled by a key change or by leaving
    // composition. If the sheet is then not visible, onModalDismissed is called. For example,
    // showFilters turning false leads to hide(), the sheet is no longer visible, and
    // isFiltersViewOpen is set to false.
    LaunchedEffect(showFilters) {
        if (showFilters) scaffoldState.bottomSheetState.expand()
        else scaffoldState.bottomSheetState.hide()
        coroutineContext.job.invokeOnCompletion {
            if (!scaffoldState.bottomSheetState.isVisible) onModalDismissed()
        }
    }

    val background = Colors.windowBackground

    // The filter action is disabled on error or when there are no offers, so the panel cannot be
    // opened with nothing to filter.
    Scaffold(
            topBar = {
                ToolBarWithBackAndRightAction(
                        title = stringResource(R.string.label_partner_offers_title),
                        rightActionIcon = R.drawable.ic_filter,
                        elevation = 1.dp,
                        shouldDisableRightAction = partnerAllError || partnerOffers.value.isEmpty(),
                        onBack = onBack,
                        actionCallback = { onModalToggled(true) },
                        contentDescription = "Filtrera",
                )
            },
            containerColor = background,
            content =
                    { paddingValues ->
                        if ((partnerOffers.value.isEmpty() || partnerAllError) && !isLoading) {
                            // Taken only when loading has finished and the list is empty or has
                            // failed. While loading with an empty list, the list branch below
                            // renders with only the chip row.
                            Box(
                                    modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight(),
                            ) {

                                // Wraps its content height and is centered in the full-size box,
                                // so the message sits in the middle of the screen.
                                Box(
                                        Modifier
                                                .wrapContentHeight()
                                                .fillMaxWidth()
                                                .align(Alignment.Center),
                                ) {
                                    // The error text wins over the empty text when partnerAllError
                                    // is set.
                                    EmptyOrErrorState(
                                            isError = partnerAllError,
                                            errorMessage = stringResource(R.string.my_partneroffers_error_message),
                                            emptyMessage = stringResource(R.string.my_partneroffers_empty_message),
                                    )
                                }
                            }
                        } else {
                            // One snapshot for both items' count and the index lookups, so every
                            // index from 0 to size-1 refers to the same list.
                            val partnerOffersList = partnerOffers.value
                            // Scrolling by the user is turned off while filters show, so the list
                            // stays still under the scrim.
                            LazyColumn(
                                    modifier =
                                    Modifier
                                            .padding(paddingValues)
                                            .background(Colors.windowBackground),
                                    state = listState,
                                    verticalArrangement = Arrangement.Top,
                                    userScrollEnabled = !showFilters,
                            ) {
                                // The chips are the first list item, so they scroll away with the
                                // offers; filterScrollState keeps their horizontal position.
                                item { partnerFilterChips(selectedFilters, filterScrollState, onToggleFilter) }

                                item { Spacer(modifier = Modifier.padding(top = 8.dp)) }

                                // Offer rows follow the chip row and the spacer, so offer i is
                                // list item i+2.
                                items(partnerOffersList.size) { index ->
                                    partnerOfferItem(partnerOffersList, onUrlClicked, index)
                                }
                            }
                        }
                        FakeScrim(showFilters)
                    },
    )

    // Composed only while showFilters is true. Dismissing it calls the same onModalDismissed that
    // the sheet effect uses.
    if (showFilters) {
        FilterModal(
                title = R.string.label_find_offers,
                filteredCount = offerCount,
                filters = filters.value,
                onDismiss = onModalDismissed,
                onClearSelection = onClearFilters,
                onSelectFilter = onSelectFilter,
        )
    }
}

/**
 * A full-size black overlay at 20% opacity that fades in and out over 300 ms. It is placed after
 * the list, so it draws above it.
 */
@Composable
private fun FakeScrim(visible: Boolean) {
    AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300)),
    ) {
        Box(
                Modifier
                        .fillMaxSize()
                        .background(color = Color.Black.copy(alpha = 0.2f)),
        )
    }
}

// The selected filters as a horizontally scrolling row of chips; tapping one toggles it.
@Composable
private fun partnerFilterChips(selectedFilters: List<Filter>, scrollState: ScrollState, onToggleFilter: (Filter) -> Unit) {
    // Padding is applied after horizontalScroll, so the 16 dp edges are part of the scrolled
    // content and move with the chips.
    Row(
        modifier = Modifier.horizontalScroll(scrollState).padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip is passed as selected, since only selected filters are listed; tapping one
        // toggles it off and removes it from the row.
        selectedFilters.forEach { filter ->
            FilterButton(filter, true, filter.name, filter.count, onToggleFilter = onToggleFilter)
        }
    }
}

// One partner offer of the list, by its index.
@Composable
private fun partnerOfferItem(offers: List<PartnerOffersModel.PartnerOffer>, onUrlClicked: (String) -> Unit, index: Int) {
    // No bounds check here; the index comes from items() over the same list.
    PartnerOfferCardLarge(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), offer = offers[index], onUrlClick = onUrlClicked)
}

@Composable
fun PartnerOfferCardLarge(
        modifier: Modifier = Modifier,
        offer: PartnerOffersModel.PartnerOffer,
        onUrlClick: (url: String) -> Unit,
) {
    // A null title becomes an empty string. The parsed result is later shown through toString(),
    // which keeps the text and drops the markup styling.
    val htmlText = HtmlCompat.fromHtml(offer.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    val shape = RoundedCornerShape(20.dp)

    // The whole card is clickable even without a navigationUrl; such a tap shows the ripple but
    // does nothing else.
    Card(
            modifier =
            modifier
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClickLabel = "visa i webbläsare",
                            role = Role.Button,
                            onClick = {
                                offer.navigationUrl?.let {
                                    // Tags the link with a source label and the partner name,
                                    // falling back to "Partner" as the visible name does. It may
                                    // return null, and then nothing is opened.
                                    val url =
                                            createUrlDefaultParams(
                                                    offer.navigationUrl,
                                                    "partnererbjudande",
                                                    offer.partnerName ?: "Partner",
                                            )
                                    // Runs before the null check on url, so the tap is logged even
                                    // when no URL is opened; it logs the raw navigationUrl, not
                                    // the tagged one.
                                    logOpenPartnersMoreWebLink(
                                            offer.partnerName ?: "Partner",
                                            it,
                                    )
                                    url?.let { urlValue -> onUrlClick(urlValue) }
                                }
                            }
                    )
                    .padding(all = 0.dp)
                    .wrapContentHeight(),
            shape = shape,
    ) {
        // Pixel height of the header image as last measured by onSizeChanged. It starts at 0, so
        // until then the subtraction below is negative, logoShift is 0.dp and the badge sits at
        // the top.
        var imageHeight by remember { mutableIntStateOf(0) }

        // Top offset for the link badge so it sits near the bottom edge of the image
        val logoShift =
                if (imageHeight - 20.dp.toSp().toInt() < 0) 0.dp
                else (imageHeight - 20.dp.toSp().toInt()).toDp()

        // The Box layers the logo and the link badge over the image and text column.
        Box {
            Column {
                // Full width with its own height; the same placeholder is shown while loading and
                // on failure or a null URL.
                AsyncImage(
                        model = offer.image?.url,
                        contentDescription = null,
                        modifier =
                        Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .onSizeChanged { size ->
                                    imageHeight = size.height
                                },
                        placeholder = painterResource(R.drawable.ic_placeholder_images),
                        error = painterResource(R.drawable.ic_placeholder_images),
                        contentScale = ContentScale.Crop,
                )
                // The fallback "Partner" matches the name used for the link and the log.
                Text(
                        modifier =
                        Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth(),
                        text = offer.partnerName ?: "Partner",
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        color = Colors.icaGreyDark,
                        style = ComposableFonts.typographyBonus.body1,
                        lineHeight = 24.sp,
                )

                // At most 7 lines of the plain title text, cut with an ellipsis.
                Text(
                        modifier =
                        Modifier
                                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 24.dp)
                                .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        maxLines = 7,
                        overflow = TextOverflow.Ellipsis,
                        text = htmlText.toString(),
                        color = Colors.icaGreyDark,
                        style = ComposableFonts.typographyBonus.body1,
                        lineHeight = 24.sp,
                )
            }

            // The logo is drawn only when a URL is present: a 64 dp white circle at the top-right
            // with an 8 dp inset, scaled to fit.
            offer.partnerLogo?.url?.let {
                Box(
                        Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 16.dp, end = 16.dp),
                ) {
                    AsyncImage(
                            model = it,
                            contentDescription = null,
                            modifier =
                            Modifier
                                    .clip(CircleShape)
                                    .size(64.dp)
                                    .background(color = Colors.icaWhite)
                                    .padding(8.dp),
                            placeholder =
                            painterResource(R.drawable.ic_placeholder_images),
                            error = painterResource(R.drawable.ic_placeholder_images),
                            contentScale = ContentScale.Fit,
                    )
                }
            }

            // The badge shows only when the card has a link, as in the click handler. It is a 40
            // dp red circle with a 22 dp icon, and its top padding follows the measured image
            // height through logoShift.
            offer.navigationUrl?.let {
                Box(
                        modifier =
                        Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = logoShift, end = 16.dp)
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(color = Colors.icaRedSpecial),
                ) {
                    Icon(
                            contentDescription = null,
                            modifier =
                            Modifier
                                    .clip(CircleShape)
                                    .size(22.dp)
                                    .align(Alignment.Center),
                            painter = painterResource(R.drawable.hyperlink),
                            tint = Colors.icaSecondaryTextCtaLink,
                    )
                }
            }
        }
    }
}

/**
 * Renders one card from the mock model with a click handler that does nothing.
 */
@Preview
@Composable
fun PartnerOfferCardLargePreview() {
    PartnerOfferCardLarge(
            Modifier.padding(8.dp),
            PartnerOffersModel.getSingleMock(),
            { _ -> },
    )
}
