/*
 * Draws a store card for a carousel item: a logo badge row drawn over the top edge of a raised
 * card, which holds a header strip for the store type, the store name with its opening status, and
 * a row of action buttons. The public invoke extension builds the layout and passes the caller's
 * callbacks down, each called with the card's store. Tapping the name column opens store info, and
 * the buttons lead to saving the store, store info, services or online shopping. An optional
 * height in pixels sets the minimum heights of the outer box and the card, and each measured size
 * is reported through onSizeChanged. Preview functions build sample cards from debug stores and
 * mock availability.
 */
package se.valsanix.handla.stores.ui.storecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.ui.toDp
import se.valsanix.handla.stores.aboutstore.getMockStoreAvailability
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.models.getPrefilledDebugStoreNoOnlineServices
import se.valsanix.handla.stores.models.getPrefilledDebugStoreNoServices
import se.valsanix.handla.stores.models.hasOnlineService
import se.valsanix.handla.stores.models.hasServices
import se.valsanix.handla.stores.ui.carousel.CarouselItem
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.labels.MetaLabel
import se.valsanix.ids.components.labels.StoreHourStatus
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.icaColors

/**
 * Declared as the invoke operator, so a StoreCard can be called like a function, as in card(...)
 * in the previews; store and storeAvailability come from the receiver.
 */
@Composable
operator fun CarouselItem.StoreCard.invoke(
    modifier: Modifier = Modifier,
    onFavorite: (DB.Store) -> Unit,
    showStoreId: Boolean = false,
    onSizeChanged: (IntSize) -> Unit = {},
    height: Int? = null,
    openStoreInfo: (DB.Store) -> Unit,
    openOnlineStore: (DB.Store) -> Unit,
) {
    val colors = icaColors.current
    // The store type is worked out from the store's profileId and picks both the badge logo and
    // the header strip.
    val storeType = StoreTypes.getStoreTypeFromProfileId(store.profileId)
    // A given height is in pixels and is converted with toDp; with no height the default 208dp is
    // the 56dp badge plus 144dp plus the card's 8dp top padding.
    val minHeight = height?.let { it.toDp() } ?: 56.dp + 144.dp + 8.dp // 208

    // requiredHeightIn keeps the box at least minHeight even when the parent's constraints are
    // smaller, and onSizeChanged passes the measured pixel size back to the caller.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .requiredHeightIn(min = minHeight)
            .onSizeChanged(onSizeChanged),
        contentAlignment = Alignment.TopStart,
    ) {
        // The badge row comes first in the Box but its zIndex(1f) draws it above the card, and
        // because the card starts 8dp lower the badge hangs over the card's top edge.
        BeltBuckleRow(this@invoke, storeType)

        // Subtracts the card's 8dp top padding so card plus padding fill the box; the 200dp
        // default is the 208dp box minimum less those 8dp.
        val minCardHeight = height?.let { it.toDp() - 8.dp } ?: 200.dp
        Card(
            modifier = Modifier
                .padding(top = 8.dp)
                .heightIn(min = minCardHeight),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = colors.surfaceDefault,
            elevation = 2.dp,
        ) {
            // fillMaxSize lets the weighted spacer below take any extra height.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Header(storeType, store.isSparSmart)
                // With the card 8dp down and a 12dp header, this 44dp gap starts the name at 64dp
                // from the box top, below the 56dp badge.
                getSpace(44.dp)
                StoreAndOpeningHourColumn(
                    this@invoke,
                    onClick = { openStoreInfo(store) },
                )
                // Takes up any height left over when the card is taller than its content, which
                // keeps the buttons at the bottom.
                Spacer(Modifier.weight(1f))

                getSpace(24.dp)
                ButtonRow(
                    store,
                    onFavorite,
                    openOnlineStore = openOnlineStore,
                    openStoreInfo = openStoreInfo,
                )
            } // end of column
            // The id line sits at a fixed 198dp offset from the card's top whatever the height,
            // and it is placed over the column rather than below it.
            if (showStoreId) {
                Box(
                    modifier = Modifier.padding(start = 6.dp, top = 198.dp, end = 2.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "Store id: ${store.id}, accountNo: ${store.accountNumber}",
                        color = colors.foregroundPrimary,
                        fontSize = 10.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = ComposableFonts.icaTextFamily,
                        lineHeight = 20.sp,
                        maxLines = 1,
                    )
                }
            }
        } // end of card
    }
}

/**
 * Name and status form one tap target that calls onClick, so tapping anywhere in the block opens
 * store info.
 */
@Composable
private fun StoreAndOpeningHourColumn(
    card: CarouselItem.StoreCard,
    onClick: () -> Unit,
) {
    val colors = icaColors.current
    // remember keeps the same interaction source across recompositions, so a ripple in progress is
    // not lost.
    val interactionSource = remember { MutableInteractionSource() }
    // clip comes before clickable, so the ripple is bounded by the 16dp rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.Button,
                onClickLabel = "visa butiksinfo",
                onClick = onClick,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = card.store.storeName,
            modifier = Modifier
                .semantics {
                    // The store name is marked as a heading, and its spoken description puts a
                    // fixed word in front of the name.
                    heading()
                    contentDescription = "Butik ${card.store.storeName}"
                },
            style = TextStyle(
                color = colors.foregroundPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikFamily,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            ),
        )

        // isOpen is nullable: null means no known status, so no status chip is drawn and a 28dp
        // spacer takes its place.
        if (card.storeAvailability.isOpen != null) {
            StoreHourStatus(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the chip's own semantics with one
                        // description made of the store name, an open or closed phrase chosen by
                        // isOpen, and the availability's accessibilityLabel.
                        contentDescription = if (card.storeAvailability.isOpen == true) {
                            "${card.store.storeName} är öppen, ${card.storeAvailability.accessibilityLabel}"
                        } else {
                            "${card.store.storeName} har stängt, ${card.storeAvailability.accessibilityLabel}"
                        }
                    },
                status = card.storeAvailability.status,
                label = card.storeAvailability.label,
                isOpen = if (card.storeAvailability.isOpen == true) {
                    true
                } else {
                    false
                },
            )
        } else {
            Spacer(Modifier.height(28.dp))
        }
    }
}

/**
 * The when takes the first case that matches: a store not yet saved gets only the save button,
 * whatever its services; a saved store with neither services nor online service gets a store info
 * button; a saved store with services gets a services button, plus an online shopping button when
 * it also has an online service.
 */
@Composable
private fun ButtonRow(
    store: DB.Store,
    onFavorite: (DB.Store) -> Unit,
    openOnlineStore: (DB.Store) -> Unit,
    openStoreInfo: (DB.Store) -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 26.dp, end = 26.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            !store.favorite -> {
                // The extra clickable adds an accessibility click label with no visual indication;
                // both it and the button's own onClick call onFavorite.
                IcaButton(
                    modifier = Modifier
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            role = Role.Button,
                            onClickLabel = "Spara butik",
                            onClick = { onFavorite(store) },
                        ),
                    text = stringResource(R.string.save_store),
                    icon = R.drawable.ic_heart,
                    size = Size.SMALL,
                    variant = IcaButtons.ButtonVariant.SECONDARY,
                    onClick = { onFavorite(store) },
                )
            }

            !store.hasServices() && !store.hasOnlineService() -> {
                // If no service available then show store info.
                IcaButton(
                    modifier = Modifier
                        .semantics {
                            // Passing null as the action sets only the spoken click label, while
                            // the tap itself is handled by the button's onClick.
                            this.onClick("för att visa butiksinfo", null)
                        },
                    text = stringResource(R.string.store_info),
                    size = Size.SMALL,
                    onClick = { openStoreInfo(store) },
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                )
            }

            else -> {
                if (store.hasServices()) {
                    IcaButton(
                        modifier = Modifier
                            .semantics {
                                this.onClick("att se butikens tjänster", null)
                            },
                        text = stringResource(R.string.label_our_services),
                        size = Size.SMALL,
                        variant = IcaButtons.ButtonVariant.SECONDARY,
                        onClick = { openStoreInfo(store) },
                    )

                    if (store.hasOnlineService()) {
                        // An 8dp gap separates the services and online shopping buttons when both
                        // are shown.
                        getSpace(8.dp)
                        IcaButton(
                            modifier = Modifier
                                .semantics {
                                    this.onClick("länkas ut ur appen", null)
                                },
                            text = stringResource(R.string.label_online_shopping),
                            icon = R.drawable.hyperlink,
                            size = Size.SMALL,
                            variant = IcaButtons.ButtonVariant.PRIMARY,
                            onClick = { openOnlineStore(store) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Two weight(1f) children on either side of the fixed 56dp badge center it in the row, and the
 * right half pushes the meta label to its end.
 */
@Composable
private fun BeltBuckleRow(card: CarouselItem.StoreCard, type: StoreTypes.StoreType) {
    Row(
        modifier = Modifier
            .zIndex(1f)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        BeltBuckle(
            drawableRes = when {
                // Stores with isSparSmart get a fixed logo; all others get the logo for their
                // store type.
                card.store.isSparSmart -> R.drawable.ica_logo_bounding_box
                else -> StoreTypes.getStoreNameLogo(type)
            },
            modifier = Modifier
                .size(56.dp),
        )
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            card.AsMetaLabel(
                modifier = Modifier.padding(end = 4.dp, top = 12.dp),
            )
        }
    }
}

@Composable
private fun BeltBuckle(drawableRes: Int, modifier: Modifier) {
    val colors = icaColors.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = colors.constantWhite,
        elevation = 2.dp,
    ) {
        // The image has a content description but is hidden from accessibility services by
        // invisibleToUser.
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = "Logo",
            modifier = Modifier.semantics {
                this.invisibleToUser()
            },
        )
    }
}

/**
 * Only the Closest and YouAreHere subtypes show a location label, each with its own text; any
 * other subtype, such as Regular in the previews, shows nothing.
 */
@Composable
fun CarouselItem.StoreCard.AsMetaLabel(modifier: Modifier = Modifier) {
    when (this) {
        is CarouselItem.StoreCard.Closest -> {
            MetaLabel(
                modifier = modifier,
                text = stringResource(R.string.proximity_near),
                iconRes = R.drawable.ic_location,
                size = Size.SMALL,
            )
        }

        is CarouselItem.StoreCard.YouAreHere -> {
            MetaLabel(
                modifier = modifier,
                text = stringResource(R.string.proximity_here),
                iconRes = R.drawable.ic_location,
                size = Size.SMALL,
            )
        }

        else -> {
            // Show nothing.
        }
    }
}

/**
 * Both branches draw a 12dp strip whose top corners are rounded by 4dp to match the card shape.
 */
@Composable
private fun Header(type: StoreTypes.StoreType, isSparSmart: Boolean) {
    when {
        isSparSmart -> {
            // For isSparSmart stores the strip is a solid color instead of a type image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .background(Colors.icaOrangeDark, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
            )
        }

        else -> {
            // FillHeight scales the header image to the 12dp height and CenterStart anchors it to
            // the left, with overflow clipped by the rounded shape.
            Image(
                painter = painterResource(id = getHeader(type)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

/**
 * Maps four store types to header drawables; any other type falls back to the same header as MAXI.
 */
fun getHeader(storeType: StoreTypes.StoreType): Int {
    return when (storeType) {
        StoreTypes.StoreType.MAXI -> R.drawable.store_header_maxi
        StoreTypes.StoreType.KVANTUM -> R.drawable.store_header_kvantum
        StoreTypes.StoreType.SUPERMARKET -> R.drawable.store_header_supermarket
        StoreTypes.StoreType.NARA -> R.drawable.store_header_nara
        else -> R.drawable.store_header_maxi
    }
}

@Preview(widthDp = 340, heightDp = 1400)
@Composable
fun PreviewStoreCards() {
    Column(
        modifier = Modifier
            .background(Colors.icaPinkLightest)
            .wrapContentHeight(unbounded = true)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Every sample card gets a height of 240 pixels, so all previews share one minimum height
        // after conversion to dp.
        getListOfCarouselItems().forEach { card ->
            card(
                onFavorite = {},
                height = 240,
                onSizeChanged = {},
                openStoreInfo = {},
                openOnlineStore = {},
            )
        }
    }
}

@Preview
@Composable
fun StoreCardPreview() {
    // Index 1 is the YouAreHere card, whose availability has isOpen set to null, so this preview
    // shows the 28dp spacer path in place of a status chip.
    getListOfCarouselItems()[1](
        onFavorite = {},
        height = 240,
        onSizeChanged = {},
        openStoreInfo = {},
        openOnlineStore = {},
    )
}

private fun getListOfCarouselItems(): List<CarouselItem.StoreCard> {
    // A mutable copy is needed because removeAt takes stores off the front of the pool.
    val pool = getListOfStores().toMutableList()
    // listOf evaluates its arguments in order, so the first store becomes Closest and the second
    // YouAreHere, and pool.map then sees only the three stores left.
    return listOf(
        CarouselItem.StoreCard.Closest(pool.removeAt(0), getMockStoreAvailability()),
        CarouselItem.StoreCard.YouAreHere(pool.removeAt(0), getMockStoreAvailability().copy(isOpen = null, label = "", status = "")),
    ) + pool.map {
        // The remaining stores become Regular cards with hasChristmasSwitchboard set to true and
        // the default mock availability.
        CarouselItem.StoreCard.Regular(
            it.copy(hasChristmasSwitchboard = true),
            getMockStoreAvailability(),
        )
    }
}

/**
 * Five debug stores cover full services, no online service and no services, with some long names
 * that test wrapping; the last is copied with oneDeliveryCard set to true.
 */
fun getListOfStores(): List<DB.Store> {
    return listOf(
        getPrefilledDebugStore("ICA Nära Sillrissehamn med God Fisk och en jätte bra clas ohlson", "04"),
        getPrefilledDebugStore("ICA Kvantum Göteborg", "02"),
        getPrefilledDebugStoreNoOnlineServices("ICA Kvantum Solna", "02"),
        getPrefilledDebugStoreNoServices("ICA Supermarket Bromma Flygplats", "03"),
        getPrefilledDebugStore("ICA Maxi Rosersberg jätte jätte jätte lång", "01").copy(oneDeliveryCard = true),
    )
}
