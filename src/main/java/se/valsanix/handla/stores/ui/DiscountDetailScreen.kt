/*
 * Shows one discount in a rounded, sheet-like scaffold, with a button that opens the shopping-list
 * picker and a snackbar that offers to jump to the list once items are added. DiscountDetailScreen
 * collects the discount, the shopping lists and the sheet visibility from its two view models. It
 * flags the discount as added when a list already holds its offer id, then hands it to
 * DiscountDetailScreenContent, or shows a progress indicator while the discount is still null. The
 * content draws a drag handle, a product card built by DetailProductWithSplash and
 * ProductImageWithSplash, and an offer-details card, while formatDiscountAmountText builds the
 * amount-and-condition sentence used on the card and in its spoken description.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.ProductImageWithSplashDimensions
import se.valsanix.handla.common.ui.formatProductCardText
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StoreOfferCard
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListEvent
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.OfferViewModel
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.components.AddedLabelGrid
import se.valsanix.handla.utils.Formatters
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.ui.theme.icaRubrikFamily
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * Entry screen that wires the offer view model and the shopping-list sheet view model together;
 * the id is forwarded to the sheet entry and is not used to look up the discount here.
 */
@Composable
fun DiscountDetailScreen(
    viewModel: OfferViewModel,
    id: Int,
    storeType: StoreTypes.StoreType = StoreTypes.StoreType.SUPERMARKET,
    shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel,
    navigateToShoppingList: (ShoppingList) -> Unit,
    onBack: () -> Unit,
) {
    // The two sheet flows stop collecting while the lifecycle is below started, so list changes
    // and visibility only apply to a visible screen.
    val shoppingLists by shoppingListBottomSheetViewModel.shoppingListsFlow.collectAsStateWithLifecycle()
    val isBottomSheetVisible by shoppingListBottomSheetViewModel.isBottomSheetVisible.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    // The initial null is what selects the progress indicator below until the view model emits a
    // discount.
    val discount by viewModel.discountDetail.collectAsState(initial = null)
    val isLoading = viewModel.isLoading.value

    // Runs on every recomposition: if any list item's offerId equals the discount id widened to
    // Long, a copy flagged isAddedToShoppingList is pushed to the view model, and return@let stops
    // at the first matching list.
    discount?.let {
        shoppingLists.forEach {
                list ->
            if (list.items.map { item -> item.offerId }.contains(it.id.toLong())) {
                viewModel.updateSelectedDiscount(it.copy(isAddedToShoppingList = true))
                return@let
            }
        }
    }

    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the coroutine below.
    val snackBarMessageLabelItemsAdded = stringResource(R.string.label_items_added)
    val snackBarMessageConfirmToList = stringResource(R.string.confirmation_to_list)
    // Keyed on Unit, so a single collector lives as long as this composition; showSnackbar
    // suspends until the snackbar is dismissed or acted on, so later emissions wait their turn.
    LaunchedEffect(Unit) {
        shoppingListBottomSheetViewModel.composeSnackbar.collect { shoppingList ->
            val result = scaffoldState.snackbarHostState.showSnackbar(
                message = snackBarMessageLabelItemsAdded,
                actionLabel = snackBarMessageConfirmToList,
            )
            // Navigation happens only when the user taps the action label, not on timeout or
            // swipe.
            if (result == SnackbarResult.ActionPerformed) {
                navigateToShoppingList(shoppingList)
            }
        }
    }

    // Only this discount is offered to the sheet, with an empty offer map, and the snackbar is
    // requested in Compose placement so it reaches the collector above.
    if (isBottomSheetVisible) {
        ShoppingListBottomSheetComposeEntry(
            id,
            SnackbarPlacement.Compose,
            shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
            shoppingLists = shoppingLists,
            selectedOffers = emptyMap(),
            selectedDiscounts = listOfNotNull(discount),
            optionalCleanupCallback = {
                discount?.let {
                    // Repeats the membership check after the sheet closes so the added badge
                    // appears as soon as the lists reflect the new item.
                    shoppingLists.forEach { list ->
                        if (list.items.map { item -> item.offerId }.contains(it.id.toLong())) {
                            viewModel.updateSelectedDiscount(it.copy(isAddedToShoppingList = true))
                            return@let
                        }
                    }
                }
            }
        )
    }

    // DiscountDetailScreenContent returns Unit, so the let result is non-null and the elvis branch
    // runs only when the discount itself is null.
    discount?.let {
        DiscountDetailScreenContent(
            discount = it,
            storeType = storeType,
            scaffoldState = scaffoldState,
            isLoading = isLoading,
            onBack = onBack,
            onEvent = shoppingListBottomSheetViewModel::onEvent
        )
    } ?: Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ProgressBar(
                isDisplayed = true,
                modifier = Modifier.align(Alignment.Center)
            ) }
}

/**
 * Stateless layout of a loaded discount; all user actions leave through onBack and onEvent, and
 * isLoading is passed in but not read here.
 */
@Composable
fun DiscountDetailScreenContent(
    discount: OfferModels.Discount,
    storeType: StoreTypes.StoreType,
    scaffoldState: ScaffoldState,
    isLoading: Boolean,
    onBack: () -> Unit,
    onEvent: (ShoppingListEvent) -> Unit,
) {
    val colors = icaColors.current
    val restriction = discount.restriction
    // Both dates go through the shared formatter before reaching the details card.
    val validFrom = Formatters.formatDate(discount.validFrom)
    val validTo = Formatters.formatDate(discount.validTo)
    // 86dp keeps the last card clear of the add button bar, which exists only for unused
    // discounts; used ones need just 20dp.
    val bottomViewPadding = if (discount.isUsed) 20.dp else 86.dp
    val closeSheetActionTitle = stringResource(R.string.accessibility_discount_bottom_sheet_close)
    // The nested-scroll interop connection lets the column's scrolling cooperate with a
    // nested-scrolling View parent, and the clip rounds only the top corners to look like a sheet.
    Scaffold(
        modifier = Modifier
            .padding(top = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            ),
        scaffoldState = scaffoldState,
        bottomBar = {
            if (!discount.isUsed) {
                // Tapping does not open the sheet directly; it sends a Show event, and visibility
                // comes back through isBottomSheetVisible in the parent.
                AddToShoppingListButton {
                    onEvent(ShoppingListBottomSheetEvent.Show(SnackbarPlacement.Compose))
                }
            }
        },
        snackbarHost = {
            SnackbarHost(scaffoldState.snackbarHostState) { data: SnackbarData ->
                SnackbarHostContent(scaffoldState, data)
            }
        },
        backgroundColor = colors.backgroundDefault
    ) {
        // Scrolls vertically with 12dp between children; the bottom padding is applied after
        // fillMaxSize so it shrinks the scrolled content area.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(bottom = bottomViewPadding),
            verticalArrangement = Arrangement.Absolute.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The handle has no content description of its own; the semantics block gives it
                // the close title and a custom action that calls onBack and returns true to report
                // the action as handled.
                Image(
                    painter = painterResource(id = R.drawable.drag_handle_single),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .padding(top = 8.dp, bottom = 4.dp)
                        .semantics {
                            this.contentDescription = closeSheetActionTitle
                            this.customActions = listOf(
                                CustomAccessibilityAction(closeSheetActionTitle) {
                                    onBack()
                                    true
                                }
                            )
                        },
                )
            }
            //Product details
            StoreOfferCard(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            ) {
                // The product card body, including the added badge, dimming and accessibility
                // text, comes from DetailProductWithSplash.
                DetailProductWithSplash(discount, storeType)
            }
            //Offer details
            Text(
                text = "Mer info",
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp)
                    .semantics { heading() },
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Start,
                style = ComposableFonts.aboutStoreTypography.h2,
            )
            // Second card with validity dates, the discount and its restriction, drawn with the
            // same theme colors.
            StoreOfferCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            ) {
                OfferDetailsContent(validFrom, validTo, discount, restriction, colors)
            }
        }
    }

}

/**
 * Joins the amount and condition into one sentence, e.g. "20%" and "Vid köp av 2" give "20% rabatt
 * vid köp av 2."; an empty amount gives "vid köp av 2.", and empty inputs give "".
 */
fun formatDiscountAmountText(
    amount: String,
    condition: String,
): String {
    val discountPart =
        if (amount.isNotEmpty()) {
            "$amount rabatt"
        } else {
            ""
        }
    val conditionPart =
        if (condition.isNotEmpty()) {
            // Only the first character is lowercased so the condition reads as a continuation of
            // the sentence.
            condition[0].lowercase() + condition.substring(1)
        } else {
            ""
        }
    val parts =
        listOf(discountPart, conditionPart)
            .filter { it.isNotEmpty() }
    val joined = parts.joinToString(" ")

    // The period is added only when something was joined, so two empty inputs never produce a lone
    // ".".
    return if (joined.isNotEmpty()) "$joined." else joined
}

/**
 * Renders the product card; the whole card is dimmed for used discounts and read as a single node
 * by accessibility services.
 */
@Composable
fun DetailProductWithSplash(
    discount: OfferModels.Discount,
    storeType: StoreTypes.StoreType,
    modifier: Modifier = Modifier,
) {
    val colors = icaColors.current
    // The amount shown is value2 followed by unitSign from the parsed mechanics, e.g. 20 and %
    // give "20%".
    val restrictionFormatted = discount.parsedMechanics
    val cardMechanicsText = formatProductCardText(
        listOf(
            formatDiscountAmountText(
                "${restrictionFormatted.value2}${restrictionFormatted.unitSign}",
                discount.condition
            ),
            discount.restriction
        )
    )
    // Name plus mechanics text becomes the single spoken description set on the column below.
    val offerProductDescription = "${discount.name} $cardMechanicsText"
    val productImageWithSplashDimensions = ProductImageWithSplashDimensions(
        outerBoxHeight = 274.dp,
        outerBoxWidth = 198.dp,
        productSize = 164.dp,
        splashSize = 120.dp,
    )

    // Alpha 0.4 dims a used discount, badge included, since the badge is a child of this box.
    Box(
        modifier =
        modifier.fillMaxWidth().alpha(if (discount.isUsed) 0.4f else 1f),
        contentAlignment = Alignment.TopStart
    ) {
        if (discount.isAddedToShoppingList) {
            // zIndex 1 draws the badge above the column, which is declared later in the same box
            // and would otherwise cover it.
            Row(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                AddedLabelGrid()
                // The spacer takes the rest of the row so the badge stays at the start edge.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // clearAndSetSemantics drops the children's own semantics, so the image description and
        // both texts are replaced by offerProductDescription.
        Column(
            modifier = Modifier
                .clearAndSetSemantics {
                    contentDescription = offerProductDescription
                }
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Prefers the medium image and falls back to pictureUrl when it is null.
            val imageUrl = discount.mediumImageUrl ?: discount.pictureUrl
            ProductImageWithSplash(
                discount = discount,
                imageUrl = imageUrl,
                dimensions = productImageWithSplashDimensions,
                storeType = storeType
            )
            Text(
                text = discount.name,
                modifier = Modifier.padding(start = 24.dp, top = 10.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colors.foregroundPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = icaRubrikFamily,
                    lineHeight = 32.sp
                )
            )
            Text(
                text = cardMechanicsText,
                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = icaTextFamily,
                    lineHeight = 24.sp
                )
            )
        }
    }
}

/**
 * Overlays the price splash on the product image inside a fixed-size box; with 274 by 198dp, a
 * 164dp image at top center and a 120dp splash at bottom end, the splash starts at 154dp and
 * overlaps the image by 10dp vertically.
 */
@Composable
private fun ProductImageWithSplash(
    modifier: Modifier = Modifier,
    discount: OfferModels.Discount,
    isCompact: Boolean = false,
    imageUrl: String,
    dimensions: ProductImageWithSplashDimensions,
    storeType: StoreTypes.StoreType,
) {
    val context = LocalContext.current

    Box(
        modifier = modifier
            .height(dimensions.outerBoxHeight)
            .width(dimensions.outerBoxWidth),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on imageUrl so the request is rebuilt only when the URL changes; memory and disk
        // caches use the URL as key, software bitmaps are forced, and the placeholder drawable
        // shows on error.
        val imageRequest =
            remember(imageUrl) {
                ImageRequest
                    .Builder(context)
                    .data(imageUrl)
                    .allowHardware(false)
                    .crossfade(true)
                    .memoryCacheKey(imageUrl)
                    .diskCacheKey(imageUrl)
                    .error(R.drawable.ic_article_placeholder)
                    .build()
            }
        Image(
            painter = rememberAsyncImagePainter(imageRequest),
            contentDescription = discount.name,
            modifier =
            Modifier
                .size(dimensions.productSize)
                .align(Alignment.TopCenter)
        )
       // The splash is square because its height is fixed and aspectRatio 1 derives the width,
       // anchored to the bottom-right corner.
       IcaPriceSplash(
            detailObject = discount,
            storeType = storeType,
            modifier = Modifier
                .height(dimensions.splashSize)
                .align(Alignment.BottomEnd)
                .aspectRatio(1f),
            isCompact,
        )
    }
}

/**
 * Preview that renders only the light theme with no content.
 */
@Preview
@Composable
fun DiscountDetailUsedPreview() {
    IcaTheme(ThemeMode.LIGHT) {}
}

/**
 * Preview that renders only the dark theme with no content.
 */
@Preview
@Composable
fun DiscountDetailPreview() {
    IcaTheme(ThemeMode.DARK) {}
}
