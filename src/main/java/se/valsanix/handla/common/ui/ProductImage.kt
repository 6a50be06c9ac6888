/*
 * Composables that draw a store offer as a product image with a price splash over its bottom-right
 * corner, followed by the offer name and a short description. There is a large, non-clickable
 * detail layout and a compact, clickable card layout. Each one builds a
 * ProductImageWithSplashDimensions and passes it to ProductImageWithSplash, which loads the image
 * with Coil and places IcaPriceSplash inside a fixed-size box. The description text comes from
 * formatProductCardText applied to the offer's non-null text fields. Used offers are dimmed, and
 * an optional label is drawn over the top-left corner.
 */
package se.valsanix.handla.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.StoreTypes.StoreType
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer
import se.valsanix.handla.stores.ui.IcaPriceSplash
import se.valsanix.handla.stores.ui.STAMMIS_SPLASH_ASPECT_RATIO
import se.valsanix.handla.stores.ui.SplashType
import se.valsanix.handla.stores.ui.components.AddedLabelGrid
import se.valsanix.handla.stores.ui.getContentType
import se.valsanix.handla.stores.ui.getSplashStringContent
import se.valsanix.handla.stores.ui.toSplashType
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.ui.theme.icaRubrikFamily
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * Drops empty strings, strips one trailing period from each remaining string, joins them with ". "
 * and ends the result with a single period. For example, ["Arla", "1 l.", ""] gives "Arla. 1 l.".
 * A string ending in ".." keeps one of its dots. Whitespace-only strings count as non-empty.
 */
fun formatProductCardText(textStrings: List<String>): String {
    // Returns "" when the list is empty or holds only empty strings, so callers never get a lone
    // ".".
    return if (textStrings.any { it.isNotEmpty() }) {
        textStrings
            .filter { it.isNotEmpty() }
            .joinToString(separator = ". ") { it.removeSuffix(".") } + "."
    } else {
        ""
    }
}

/**
 * Detail-sized variant. Whether the added label shows depends on offer.isAddedToShoppingList
 * rather than on a parameter, and the whole area is exposed to accessibility services as one node.
 */
@Composable
fun BigProductImageWithSplashAndLabel(
    modifier: Modifier = Modifier,
    offer: StoreOffer,
    storeType: StoreType
) {
    val colors = icaColors.current

    Box(
        modifier = modifier
            .clearAndSetSemantics {
                val description =
                    getSplashStringContent(getContentType(offer.parsedMechanics), offer.parsedMechanics) +
                        ", erbjudandet gäller  ${
                            formatProductCardText(
                                listOfNotNull(
                                    offer.brand,
                                    offer.packageInformation,
                                    offer.restriction
                                )
                            )
                        }"
                this@clearAndSetSemantics.contentDescription =
                    "Erbjudande på ${offer.name}. $description"
            }
            .fillMaxWidth()
            .background(colors.surfaceDefault)
            .alpha(if (offer.isUsed) 0.4f else 1f)
    ) {
        // zIndex(1f) lifts the label row above the Column, which is declared later in the same Box
        // and would otherwise be drawn on top of it.
        if (offer.isAddedToShoppingList) {
            Row(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AddedLabelGrid()
                // The weighted Spacer takes the remaining row width, which keeps AddedLabelGrid
                // pinned at the start.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed sizes for the large layout. They are read by name as outerBoxHeight,
            // outerBoxWidth, productSize and splashSize in ProductImageWithSplash.
            val productImageWithSplashDimensions =
                ProductImageWithSplashDimensions(
                    274.dp,
                    198.dp,
                    164.dp,
                    120.dp
                )

            // Prefers mediumImageUrl, then pictureUrl, and falls back to an empty string when both
            // are null.
            ProductImageWithSplash(
                offer = offer,
                imageUrl = offer.mediumImageUrl ?: offer.pictureUrl ?: "",
                dimensions = productImageWithSplashDimensions,
                storeType = storeType
            )

            // The visible description lists condition last, after restriction. The compact card
            // puts condition before restriction.
            val cardDescription: String = formatProductCardText(
                listOfNotNull(
                    offer.brand,
                    offer.packageInformation,
                    offer.restriction,
                    offer.condition
                )
            )
            Text(
                text = offer.name,
                modifier = Modifier.padding(top = 10.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colors.foregroundPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = icaRubrikFamily,
                    lineHeight = 32.sp
                )
            )

            // When the description is empty, the Text and its 2dp top padding are skipped
            // entirely. The compact card always draws its description Text.
            if (cardDescription.isNotEmpty()) {
                Text(
                    text = cardDescription,
                    modifier = Modifier.padding(top = 2.dp),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = ComposableFonts.snackBarTypography.subtitle1.copy(lineHeight = 24.sp)
                )
            }
        }
    }
}

/**
 * Draws a box of outerBoxWidth by outerBoxHeight. The image is a productSize square centred at the
 * top, and the splash is anchored bottom-end, so the two overlap whenever their sizes exceed the
 * box height.
 */
@Composable
fun ProductImageWithSplash(
    modifier: Modifier = Modifier,
    offer: StoreOffer,
    showAddedLabel: Boolean = false,
    imageUrl: String,
    dimensions: ProductImageWithSplashDimensions,
    storeType: StoreType
) {
    val context = LocalContext.current

    // The splash type is only recomputed when the offer changes
    val splashType = remember(offer) { offer.toSplashType() }
    // A StammisPris splash is drawn flush with the right edge at STAMMIS_SPLASH_ASPECT_RATIO.
    // Every other splash type is square and sits 11dp in from the right edge.
    val isStammisSplash = splashType is SplashType.StammisPris

    Box(
        modifier = modifier
            .height(dimensions.outerBoxHeight)
            .width(dimensions.outerBoxWidth)
    ) {
        // The request is rebuilt only when imageUrl changes, so recompositions reuse the same
        // request and painter. allowHardware(false) makes Coil decode into software bitmaps, and a
        // failed load shows the ic_article_placeholder drawable.
        val imageRequest = remember(imageUrl) {
            ImageRequest.Builder(context)
                .data(imageUrl)
                .allowHardware(false)
                .crossfade(true)
                // The URL is used as both memory and disk cache key
                .memoryCacheKey(imageUrl)
                .diskCacheKey(imageUrl)
                .error(R.drawable.ic_article_placeholder)
                .build()
        }

        // rememberAsyncImagePainter loads the image asynchronously and crossfades it in once it
        // arrives. The offer name doubles as the image's content description.
        Image(
            painter = rememberAsyncImagePainter(imageRequest),
            contentDescription = offer.name,
            modifier = Modifier
                .size(dimensions.productSize)
                .align(Alignment.TopCenter)
        )
        // The padding modifier comes before height and aspectRatio, so the end padding shifts the
        // splash without shrinking it.
        IcaPriceSplash(
            detailObject = offer,
            storeType = storeType,
            modifier = Modifier
                .padding(end = if (isStammisSplash) 0.dp else 11.dp)
                .height(dimensions.splashSize)
                .align(Alignment.BottomEnd)
                .aspectRatio(if (isStammisSplash) STAMMIS_SPLASH_ASPECT_RATIO else 1f),
        )
    }
}

/**
 * Compact card variant. The whole card is clickable, and onClick does nothing by default. The
 * caller decides whether the added label shows.
 */
@Composable
fun ProductImageWithSplashAndLabel(
    modifier: Modifier = Modifier,
    offer: StoreOffer,
    showAddedLabel: Boolean,
    storeType: StoreType,
    onClick: () -> Unit = {}
) {
    val colors = icaColors.current

    // As in the detail layout, the background is placed before alpha so only the content is dimmed
    // for used offers.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(colors.surfaceDefault)
            .alpha(if (offer.isUsed) 0.4f else 1f)
    ) {
        // This parameter only controls the top-left label.
        if (showAddedLabel) {
            // This label row uses the same zIndex and weighted Spacer pattern as the detail
            // layout, for the same reason.
            Row(
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AddedLabelGrid()
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Smaller sizes for list cards.
                val productImageWithSplashDimensions =
                    ProductImageWithSplashDimensions(
                        175.dp,
                        108.dp,
                        88.dp,
                        82.dp
                    )

                // The image URL comes only from listImageUrl, with an empty string when it is
                // null.
                ProductImageWithSplash(
                    offer = offer,
                    showAddedLabel = true,
                    imageUrl = offer.listImageUrl ?: "",
                    dimensions = productImageWithSplashDimensions,
                    storeType = storeType
                )

                // IntrinsicSize.Max sets this Column's height from the largest intrinsic height of
                // its children before they are measured.
                Column(
                    modifier = Modifier.height(IntrinsicSize.Max),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val cardDescription: String = formatProductCardText(
                        listOfNotNull(
                            offer.brand,
                            offer.packageInformation,
                            offer.condition,
                            offer.restriction
                        )
                    )

                    // The name is capped at two lines and padded 18dp on each side. Its colour is
                    // passed both directly and inside the style.
                    Text(
                        text = offer.name,
                        modifier = Modifier.padding(
                            start = 18.dp,
                            end = 18.dp
                        ),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = TextStyle(
                            color = colors.foregroundPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = ComposableFonts.icaTextFamilyTemp,
                            lineHeight = 20.sp
                        )
                    )

                    // This Text is always present, even when cardDescription is "", so the card
                    // reserves its padding regardless.
                    Text(
                        text = cardDescription,
                        modifier = Modifier.padding(
                            start = 18.dp,
                            top = 2.dp,
                            end = 18.dp
                        ),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = icaTextFamily,
                            lineHeight = 20.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Preview that places two mock offers side by side with empty image URLs and the MAXI store type,
 * so both show the image placeholder behaviour next to their splashes.
 */
@Composable
@Preview
private fun PreviewImageWithSplash() {
    val productImageWithSplashDimensions =
        ProductImageWithSplashDimensions(
            157.dp,
            108.dp,
            88.dp,
            82.dp
        )
    Row {
        ProductImageWithSplash(
            offer = OffersMockData.offerMock,
            imageUrl = "",
            dimensions = productImageWithSplashDimensions,
            storeType = StoreType.MAXI,
        )
        ProductImageWithSplash(
            offer = OffersMockData.offerMock2,
            imageUrl = "",
            dimensions = productImageWithSplashDimensions,
            storeType = StoreType.MAXI
        )
    }
}
