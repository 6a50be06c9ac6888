/*
 * Draws one store offer as a card row in an offer list. OfferListItem wraps the card in a
 * background that animates toward a highlight colour and adds a border while the offer is
 * selected. StoreOfferCardContent stacks OfferRow above an optional "used" label, and OfferRow
 * lays out three parts from left to right: the image with its badge or price splash, a weighted
 * centre column of texts, and an end column. Selection is held in the wrapper's isSelected flag.
 * The local onOfferChecked toggles it and then reports the wrapper through onSelect. The select
 * button appears at most once: in the end column at font scales below 1.3, or in the centre column
 * for highlighted offers and at larger scales.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.formatProductCardText
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StoreOfferCard
import se.valsanix.handla.stores.models.StoreTypes.StoreType
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import se.valsanix.handla.stores.offers.models.StoreOfferWrapper
import se.valsanix.handla.stores.offers.models.toFormattedString
import se.valsanix.handla.stores.offers.ui.ExpiredLabel
import se.valsanix.handla.stores.offers.ui.SelectOfferButton
import se.valsanix.handla.stores.ui.IcaPriceSplash
import se.valsanix.handla.stores.ui.SplashType
import se.valsanix.handla.stores.ui.toSplashType
import se.valsanix.handla.stores.ui.components.AddedLabelList
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * One spec is shared by every list item. It runs a linear three-second colour change with no
 * delay, and only the card background in OfferListItem uses it.
 */
private val animationSpec: TweenSpec<Color> = tween(
    durationMillis = 3000,
    delayMillis = 0,
    easing = LinearEasing
)

@Composable
fun OfferListItem(
    offerWrapper: StoreOfferWrapper,
    storeType: StoreType,
    highlighted: Boolean = false,
    onSelect: (StoreOfferWrapper) -> Unit,
    openOfferDetail: (StoreOffer) -> Unit
) {

    // The flag is flipped before onSelect runs, so the callback receives the same wrapper object
    // already holding the toggled value. The caller gets no separate old or new value.
    fun onOfferChecked() {
        offerWrapper.isSelected.value = !offerWrapper.isSelected.value

        onSelect(offerWrapper)
    }

    // animateColorAsState starts at the target colour on first composition, so an item first drawn
    // with highlighted = true is green at once. Only later changes of highlighted fade over the
    // three seconds, from whatever colour is showing toward the new target.
    val animatorColor = animateColorAsState(
        targetValue = if (highlighted) icaColors.current.surfaceThemeGreen else icaColors.current.surfaceDefault,
        animationSpec = animationSpec
    )

    // Despite its name this holds a whole BorderStroke, 1 dp in the selected-border colour, or
    // null when the offer is not selected. It is passed to StoreOfferCard unchanged.
    val borderColor = if (offerWrapper.isSelected.value)
        BorderStroke(1.dp, icaColors.current.borderSelected)
    else
        null

    // Bottom padding is 0, so two stacked items are separated only by the next item's 4 dp top
    // padding.
    StoreOfferCard(
        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
        border = borderColor,
        color = animatorColor.value,
    ) {
        // The minimum intrinsic height lets children that fill the height, such as the end column,
        // stretch to the tallest sibling instead of taking unbounded space.
        StoreOfferCardContent(
            modifier = Modifier.height(IntrinsicSize.Min),
            wrapper = offerWrapper,
            onOfferChecked = ::onOfferChecked,
            openOfferDetail = openOfferDetail,
            type = storeType
        )
    }
}

/**
 * Stacks the offer row and, for used offers, an expired-style label spanning the card width below
 * it.
 */
@Composable
private fun StoreOfferCardContent(
    modifier: Modifier,
    openOfferDetail: (StoreOffer) -> Unit,
    wrapper: StoreOfferWrapper,
    type: StoreType,
    onOfferChecked: () -> Unit
) {

    val modifierColumn = modifier
        .wrapContentHeight()

    Column(
        modifier = modifierColumn,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        OfferRow(
            openOfferDetail = openOfferDetail,
            type = type,
            wrapper = wrapper,
            onOfferChecked = onOfferChecked
        )

        // The label sits outside OfferRow, so it is not dimmed by the row's 0.4 alpha and stays
        // fully readable.
        if (wrapper.storeOffer.isUsed) {
            ExpiredLabel(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                stringResource(R.string.label_offer_used)
            )
        }
    }
}

@Composable
private fun OfferRow(
    openOfferDetail: (StoreOffer) -> Unit,
    type: StoreType,
    wrapper: StoreOfferWrapper,
    onOfferChecked: () -> Unit
) {
    // Both derived strings below are computed once and shared: they feed the merged accessibility
    // text and are passed down to OfferCenterColumn for display.
    val offer = wrapper.storeOffer

    // Recomputed only when parsedMechanics changes by equality. The result is the price line shown
    // in the coloured chip and is passed to OfferCenterColumn as priceText.
    val mechanics = remember(offer.parsedMechanics) { toFormattedString(offer.parsedMechanics) }

    // The five fields are the remember keys, so the text is rebuilt only when one of them changes.
    val description = remember(
        offer.brand,
        offer.packageInformation,
        offer.condition,
        offer.restriction,
        offer.referencePriceText
    ) {
        // Null parts are dropped before formatting. For example, brand "X", packageInformation
        // null and condition "max 2" give the list ["X", "max 2"] for formatProductCardText. The
        // trimmed result may be empty, and OfferCenterColumn then hides the details line.
        listOfNotNull(
            offer.brand,
            offer.packageInformation,
            offer.condition,
            offer.restriction,
            offer.referencePriceText
        )
            .let { formatProductCardText(it) }
            .trim()
    }

    // The row is one focusable accessibility node whose text replaces its children's. The image
    // and centre column are marked invisibleToUser so a screen reader does not read the same name
    // and price twice.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                // Reads as name, mechanics, description, for example "Milk, 2 for 30, 1 l". When
                // the description is empty the text still ends with the separator.
                text = AnnotatedString("${offer.name}, $mechanics, $description")
            }
            .alpha(if (offer.isUsed) 0.4f else 1f)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .then(
                if (!offer.isUsed)
                    Modifier.composed {
                        // composed gives each row its own remembered interaction source. With
                        // indication = null, a tap shows no ripple. Used offers get a plain
                        // Modifier, so they cannot be tapped to open details.
                        val interactionSource = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClickLabel = "se erbjudandedetalj",
                            onClick = { openOfferDetail(offer) }
                        )
                    } else
                    Modifier
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The image box is centred vertically, while the other two children stay top-aligned
        // through the row's Alignment.Top.
        OfferImage(offer = offer, modifier = Modifier.align(Alignment.CenterVertically), type)

        // Weight 1 gives the centre column all width left after the image and end column. The
        // mechanics and description strings computed above are passed in as the price and details
        // texts.
        OfferCenterColumn(
            wrapper,
            type,
            Modifier
                .semantics { invisibleToUser() }
                .weight(1.0f),
            onOfferChecked,
            mechanics,
            description,
            offer.name,
            wrapper.isSelected.value
        )

        // The end column fills the row height, which works only because the row's height is
        // bounded by IntrinsicSize.Min.
        OfferCardEndContent(wrapper, onOfferChecked, Modifier.padding(start = 16.dp))
    }
}

/**
 * Picks a badge drawable from the splash type, and for Klipp also from the store type. Any
 * combination without a case yields null and draws nothing.
 */
@Composable
private fun BoxScope.OfferBadge(splashType: SplashType, storeType: StoreType) {
    val badgeImage = when (splashType) {
        SplashType.ForDig -> R.drawable.ic_stammis_for_you
        SplashType.StammisPris -> R.drawable.ic_stammis_pris_small
        SplashType.Klipp -> when (storeType) {
            StoreType.KVANTUM -> R.drawable.offer_badge_kvantum_klipp
            StoreType.SUPERMARKET -> R.drawable.offer_badge_supermarket_klipp
            StoreType.MAXI -> R.drawable.offer_badge_maxi_klipp
            StoreType.NARA -> R.drawable.offer_badge_nara_klipp
            else -> null
        }

        else -> null
    }

    // Offsets in dp from the box's top-start corner, where negative values move left and up. For
    // example, Klipp with SUPERMARKET maps to -4 to -3, so the badge sits 4 dp left and 3 dp above
    // the padded content corner. This mapping must stay in step with the drawable mapping above.
    val xyCoordinates: Pair<Int, Int> = when (splashType) {
        SplashType.ForDig -> 0 to 0
        SplashType.StammisPris -> 0 to 0
        SplashType.Klipp ->
            when (storeType) {
                StoreType.KVANTUM -> 0 to 0
                StoreType.SUPERMARKET -> -4 to -3
                StoreType.MAXI -> -4 to -4
                StoreType.NARA -> -4 to -4
                else -> 0 to 0
            }

        else -> 0 to 0
    }
    // Drawn after the product image inside the same Box, so the badge paints on top of it.
    badgeImage?.let {
        Image(
            painter = painterResource(id = it),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(
                    x = xyCoordinates.first.dp,
                    y = xyCoordinates.second.dp
                )
        )
    }
}

/**
 * Shows the product image in a 16 dp padded box. For store-highlight offers it overlays the price
 * splash; otherwise it overlays a badge.
 */
@Composable
private fun OfferImage(offer: StoreOffer, modifier: Modifier, type: StoreType) {

    val myModifier = modifier
        .semantics { invisibleToUser() }
        .padding(16.dp)

    Box(modifier = myModifier, contentAlignment = Alignment.TopStart) {

        // Coil loads listImageUrl with hardware bitmaps disallowed and shows the same placeholder
        // drawable while loading and on error. The image keeps a fixed 72 dp square in both
        // branches.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(offer.listImageUrl)
                    .allowHardware(false)
                    .error(R.drawable.ic_placeholder_images)
                    .placeholder(R.drawable.ic_placeholder_images)
                    .build()
            ),
            contentDescription = offer.name,
            modifier = if (offer.isStoreHighlight)
                Modifier
                    .padding(end = 16.dp, bottom = 36.dp)
                    .size(72.dp)
                    .aspectRatio(1f)
            else
                Modifier
                    .padding(top = 10.dp, bottom = 10.dp)
                    .size(72.dp)
                    .aspectRatio(1f)
        )
        // Highlighted offers pad the image 36 dp at the bottom and 16 dp at the end, and give the
        // splash a 36 dp top and 16 dp start padding. This staggers the two 72 dp squares so the
        // splash overlaps the image's lower right.
        if (offer.isStoreHighlight)
            IcaPriceSplash(
                offer,
                type,
                Modifier
                    .padding(start = 16.dp, top = 36.dp)
                    .size(72.dp),
                isCompact = false
            )
        else {
            // Non-highlighted offers derive a splash type from the offer. Only ForDig, StammisPris
            // and Klipp produce a visible badge.
            val splashType = offer.toSplashType()
            OfferBadge(splashType, type)
        }
    }
}

/**
 * Renders the card content alone for a used, selected Klipp offer in a NARA store, with a no-op
 * trailing onOfferChecked. The copy sets the offer's own isSelected field, which is separate from
 * the wrapper's isSelected flag this file reads.
 */
@Composable
fun SingleStoreCardOfferContentPreview() {
    StoreOfferCardContent(
        modifier = Modifier,
        openOfferDetail = {
        },
        wrapper = OffersMockData.offerMock3.copy(
            isStoreHighlight = false,
            isKlipp = true,
            isSelected = true,
            isUsed = true
        ).let(::StoreOfferWrapper),
        type = StoreType.NARA
    ) { }
}

/**
 * Renders a full list item with the same used, selected Klipp mock. Since the offer is used, no
 * select button and no tap target appear.
 */
@Composable
fun SingleOfferListItemPreview() {
    OfferListItem(
        storeType = StoreType.NARA,
        offerWrapper = OffersMockData.offerMock3.copy(
            isStoreHighlight = false,
            isKlipp = true,
            isSelected = true,
            isUsed = true
        ).let(::StoreOfferWrapper),
        onSelect = {
        },
        openOfferDetail = {
        })
}

/**
 * Personal or loyalty-card offers always get the pink fill, whatever isKlipp is. For example,
 * requiresLoyaltyCard = true with isKlipp = true gives pink. Other Klipp offers get a
 * store-specific fill only for KVANTUM and SUPERMARKET, and the generic fill in all other cases.
 */
@Composable
private fun getPriceBackgroundColor(offer: StoreOffer, type: StoreType): Color {

    return when {
        offer.isPersonal || offer.requiresLoyaltyCard -> {
            icaColors.current.brandICAStammisPink
        }

        !offer.isPersonal && !offer.requiresLoyaltyCard -> {
            when {
                offer.isKlipp -> {
                    when (type) {
                        StoreType.KVANTUM -> icaColors.current.brandICAKvantumKlippFill
                        StoreType.SUPERMARKET -> icaColors.current.brandICASupermarketKlippFill
                        else -> icaColors.current.brandICAGenericOfferFill
                    }
                }

                else -> icaColors.current.brandICAGenericOfferFill
            }
        }

        else -> icaColors.current.brandICAGenericOfferFill
    }
}

/**
 * The text colour depends only on isKlipp and store type, not on isPersonal or
 * requiresLoyaltyCard. A personal Klipp offer in a KVANTUM store therefore pairs the pink fill
 * with the KVANTUM Klipp text colour.
 */
@Composable
private fun getPriceTextColor(offer: StoreOffer, type: StoreType): Color {

    return when {
        offer.isKlipp -> when (type) {
            StoreType.KVANTUM -> icaColors.current.brandICAKvantumKlippOnFill
            StoreType.SUPERMARKET -> icaColors.current.brandICASupermarketKlippOnFill
            else -> icaColors.current.brandICAGenericOfferOnFill
        }

        else -> icaColors.current.brandICAGenericOfferOnFill
    }
}

/**
 * Lays out a column of list items covering selected, added-to-list, used, highlighted and
 * per-store combinations.
 */
@Composable
private fun PreviewListItem2() {
    // apply sets the wrapper flags after construction, so these items start selected or added
    // regardless of the mock offer's own fields.
    val offerWrapper1 = OffersMockData.offerMock3.let(::StoreOfferWrapper)
        .apply { isSelected.value = true }
    val offerWrapper2 =
        OffersMockData.offerMock.copy().let(::StoreOfferWrapper)
            .apply { isAddedToShoppingList.value = true }
    val offerWrapper3 =
        OffersMockData.offerMockAddedAndSelected.let(::StoreOfferWrapper)
            .apply {
                isSelected.value = true
                isAddedToShoppingList.value = true
            }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A Klipp offer in a KVANTUM store shows the KVANTUM Klipp badge with no offset, and
            // the price chip uses the KVANTUM Klipp fill unless the offer is personal or needs a
            // loyalty card.
            val offer = OffersMockData.offerMock5.copy(isKlipp = true)
            OfferListItem(
                offerWrapper = offer.let(::StoreOfferWrapper),
                storeType = StoreType.KVANTUM,
                onSelect = {},
                openOfferDetail = {}
            )

            OfferListItem(
                storeType = StoreType.KVANTUM,
                offerWrapper = offerWrapper1,
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.KVANTUM,
                offerWrapper = offerWrapper3,
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.NARA,
                offerWrapper = OffersMockData.offerMock3.let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            // Storeoffer with usage
            OfferListItem(
                storeType = StoreType.NARA,
                offerWrapper = OffersMockData.offerMock3.copy(isUsed = true)
                    .let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            // Storeoffer with usage
            OfferListItem(
                storeType = StoreType.NARA,
                offerWrapper = OffersMockData.offerMock3.copy(
                    isStoreHighlight = true,
                    isUsed = true
                ).let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            // Storeoffer with usage
            OfferListItem(
                storeType = StoreType.NARA,
                offerWrapper = OffersMockData.offerMock3.copy(
                    isStoreHighlight = true,
                    isUsed = true,
                    isSelected = true
                ).let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            // Storeoffer with usage
            OfferListItem(
                storeType = StoreType.NARA,
                offerWrapper = OffersMockData.offerMock3.copy(
                    isStoreHighlight = false,
                    isUsed = true,
                    isSelected = true
                ).let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.KVANTUM,
                offerWrapper = OffersMockData.offerMock4.let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.MAXI,
                offerWrapper = OffersMockData.offerMock.let(::StoreOfferWrapper),
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.MAXI,
                offerWrapper = offerWrapper2,
                onSelect = {},
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))
        }
    }
}

/**
 * Lays out self-scan variants, so each item also shows the self-scanning label under its texts.
 */
@Composable
private fun PreviewVariantCStore() {

    val offerWrapperSelectedForListing =
        OffersMockData.offerMock3.copy(isSelfScan = true).let(::StoreOfferWrapper)
            .apply { isSelected.value = true }
    val offerWrapperAddedForListing =
        OffersMockData.offerMock.copy(isSelfScan = true).let(::StoreOfferWrapper)
            .apply { isAddedToShoppingList.value = true }
    val offerWrapperAddedAndSelected =
        OffersMockData.offerMockAddedAndSelected.copy(isSelfScan = true).let(::StoreOfferWrapper)
            .apply {
                isSelected.value = true
                isAddedToShoppingList.value = true
            }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The copied wrapper carries an offer copy with isKlipp = true, so the SUPERMARKET
            // Klipp badge and chip colours apply.
            OfferListItem(
                storeType = StoreType.SUPERMARKET,
                offerWrapper = offerWrapperSelectedForListing
                    .copy(storeOffer = offerWrapperSelectedForListing.storeOffer.copy(isKlipp = true)),
                onSelect = {
                },
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.KVANTUM,
                offerWrapper = offerWrapperAddedAndSelected.copy(storeOffer = offerWrapperAddedAndSelected.storeOffer.copy(isKlipp = true)),
                onSelect = {
                },
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.MAXI,
                offerWrapper = OffersMockData.offerMock3.copy(isSelfScan = true).let(::StoreOfferWrapper),
                onSelect = {
                },
                openOfferDetail = {
                }
            )

            Spacer(modifier = Modifier.size(4.dp))

            OfferListItem(
                storeType = StoreType.SUPERMARKET,
                offerWrapper = OffersMockData.offerMock3.copy(isSelfScan = true).let(::StoreOfferWrapper),
                onSelect = {
                },
                openOfferDetail = {
                }
            )
        }
    }
}

/**
 * Builds the end column: an "added" label at the top when the offer is on the shopping list, then
 * the select button under the same conditions that hide it from the centre column.
 */
@Composable
private fun OfferCardEndContent(wrapper: StoreOfferWrapper, function: () -> Unit, modifier: Modifier) {
    // Font scale is read from the context configuration. The 1.3 threshold must match the one in
    // OfferCenterColumn, or the select button could show twice or not at all.
    val configuration = LocalContext.current.resources.configuration
    val isNotZoomedIn = configuration.fontScale < 1.3f
    // Used offers and store-highlight offers never get a button here. Highlight offers show theirs
    // in the centre column instead.
    val showSelectButton = !wrapper.storeOffer.isUsed && !wrapper.storeOffer.isStoreHighlight
    val isAddedToList = wrapper.isAddedToShoppingList.value

    val modifierColumn = modifier
        .fillMaxHeight()

    Column(
        modifier = modifierColumn,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column and the trailing spacer both have weight 1 and split the leftover
        // height equally. The button between them therefore ends up vertically centred, as long as
        // the added label fits in its half.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.End),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (isAddedToList) {

                AddedLabelList(Modifier.padding(top = 8.dp))
            }

        }
        // With a large font scale the select button is placed in the center column instead
        if (showSelectButton && isNotZoomedIn) {
            // Merging descendants makes the button its own accessibility node, so it is not folded
            // into the row's merged text and stays separately focusable.
            SelectOfferButton(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(end = 16.dp),
                selected = wrapper.isSelected.value,
                onSelect = function
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Shows the name, then for non-highlight offers the price chip, then the details line when
 * non-empty, the select button when it belongs here, and the self-scan label.
 */
@Composable
private fun OfferCenterColumn(
    wrapper: StoreOfferWrapper,
    type: StoreType,
    modifier: Modifier,
    function: () -> Unit,
    priceText: String,
    detailsText: String,
    nameText: String,
    isSelected: Boolean
) {
    val offer = wrapper.storeOffer
    val configuration = LocalContext.current.resources.configuration
    // This is the complement of isNotZoomedIn in OfferCardEndContent, so at any font scale only
    // one of the two places can show the button for a non-highlight offer.
    val isZoomedInByTwoSizes = configuration.fontScale >= 1.3f
    val showAddToShoppingListButton = offer.isStoreHighlight && !offer.isUsed

    val modifierColumnFill = modifier
        .padding(vertical = 16.dp)
        .wrapContentHeight()

    Column(
        modifier = modifierColumnFill,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Highlight offers use a larger 20 sp heading style. Other offers use a 16 sp bold text
        // style.
        Text(
            text = nameText,
            modifier = Modifier
                .wrapContentHeight(),
            style = if (offer.isStoreHighlight)
                TextStyle(
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    lineHeight = 28.sp
                )
            else {
                TextStyle(
                    color = icaColors.current.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextFamily,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Start
                )
            }
        )

        // Highlight offers skip the chip because their price is shown by the splash drawn over the
        // image.
        if (!offer.isStoreHighlight) {
            val priceBackgroundColor = getPriceBackgroundColor(offer, type)
            Box(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .background(color = priceBackgroundColor, shape = RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                val priceTextColor = getPriceTextColor(offer, type)

                Text(
                    text = priceText,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    style = TextStyle(
                        color = priceTextColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = ComposableFonts.icaRubrikFamily,
                        lineHeight = 18.sp,
                        textAlign = TextAlign.Start
                    )
                )
            }
        }

        if (detailsText.isNotEmpty()) {
            Text(
                text = detailsText,
                modifier = Modifier
                    .padding(top = 3.dp)
                    .wrapContentHeight(),
                style = TextStyle(
                    color = icaColors.current.foregroundSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = icaTextFamily,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Start
                )
            )
        }

        // For example, a non-highlight, unused offer at font scale 1.5 shows its button here,
        // since isNotZoomedIn is false in the end column. At scale 1.0 it shows only in the end
        // column. Highlight offers that are not used always show it here.
        if (showAddToShoppingListButton || (isZoomedInByTwoSizes && !offer.isUsed)) {
            SelectOfferButton(
                modifier = Modifier
                    .padding(top = 8.dp, end = 16.dp),
                selected = isSelected,
                onSelect = function
            )
        }
        // Shown for any self-scan offer, used or not, below all other texts.
        if (offer.isSelfScan) {
            Text(
                text = stringResource(R.string.label_self_scanning_offer),
                modifier = Modifier.padding(top = 2.dp),
                style = TextStyle(
                    color = icaColors.current.foregroundSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = icaTextFamily,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}
