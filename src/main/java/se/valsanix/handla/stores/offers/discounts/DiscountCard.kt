/*
 * Renders one store discount as a tappable card: a product image with a price splash, then the
 * name, a price disclaimer, fine print, and either a select button or a used label. The fine-print
 * string comes from formatDiscountFinePrint, and the image and splash come from DiscountSplash.
 * The wrapper's mutable isSelected and isAddedToShoppingList values are read during composition,
 * and the select button toggles isSelected. While highlighted is true, the border glows and the
 * background fades to green. Preview functions at the end render sample discounts.
 */
package se.valsanix.handla.stores.offers.discounts

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.formatProductCardText
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StoreDiscountCard
import se.valsanix.handla.stores.models.StoreTypes.StoreType
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.models.OfferModels.Discount
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper
import se.valsanix.handla.stores.offers.ui.ExpiredLabel
import se.valsanix.handla.stores.offers.ui.SelectOfferButton
import se.valsanix.handla.stores.ui.IcaPriceSplash
import se.valsanix.handla.stores.ui.components.AddedLabelGrid
import se.valsanix.handla.utils.Formatters
import se.valsanix.ids.theme.icaColors

/**
 * Drops empty parts and joins the rest with ". ". For example, restriction "A" and formattedDate
 * "D" give "A. Gäller t.o.m. D.", an empty restriction with date "D" gives only the date sentence,
 * and two empty inputs give "". customerInformation is never read.
 */
fun formatDiscountFinePrint(
    customerInformation: String = "",
    restriction: String,
    formattedDate: String
): String =
    listOf(
        restriction,
        if (formattedDate.isNotEmpty()) "Gäller t.o.m. $formattedDate." else ""
    )
        .filter { it.isNotEmpty() }
        .joinToString(separator = ". ")

/**
 * Two callbacks serve different taps. onDiscount fires when the card body is tapped and receives a
 * Discount. onClick fires from the select button and receives the wrapper.
 */
@Composable
fun DiscountCard(
    modifier: Modifier = Modifier,
    discount: StoreDiscountWrapper,
    storeType: StoreType,
    highlighted: Boolean,
    showSelectButton: Boolean = true,
    onClick: (StoreDiscountWrapper) -> Unit = {},
    onDiscount: (Discount) -> Unit = {}
) {
    val colors = icaColors.current

    val validToFormatted =
        Formatters.formatDate(discount.storeDiscount.validTo)
    // Joins the two text fields with the shared product-card formatter to form the second text
    // line.
    val priceDisclaimer = formatProductCardText(
        listOf(
            discount.storeDiscount.validityMiscInformation,
            discount.storeDiscount.condition
        )
    )

    // finePrint is empty when both the restriction and the formatted date are empty, and the
    // fine-print Text below is then skipped.
    val finePrint = formatDiscountFinePrint(
        restriction = discount.storeDiscount.restriction,
        formattedDate = validToFormatted
    )

    // Animated border color for the glow effect
    val animationSpec = tween<Color>(durationMillis = 3000, easing = LinearEasing)
    // The glow runs from the card's default surface colour to the selected-border colour and back,
    // so at rest the border blends into the background.
    val startColor = colors.surfaceDefault
    val endColor = colors.borderSelected

    // Remembered without keys, so the Animatable and its current colour survive recomposition. It
    // is created once with startColor, so a later theme change does not update it until the next
    // snapTo.
    val borderColorAnimatable = remember {
        Animatable(startColor)
    }
    // A composition-scoped scope is needed because the completion handler below runs when the
    // effect's own coroutine has ended or is cancelled. That coroutine can no longer run the
    // suspending snapTo.
    val scope: CoroutineScope = rememberCoroutineScope()
    // The effect is keyed on highlighted. Switching to true starts a 6000 ms round trip of two
    // 3000 ms legs. Switching to false cancels a running glow, and the completion handler then
    // restores the base colour.
    LaunchedEffect(highlighted) {
        if (highlighted) {
            // Snapping first means a new highlight always starts from the base colour, even if an
            // earlier glow stopped mid-way.
            borderColorAnimatable.snapTo(startColor)
            borderColorAnimatable.animateTo(targetValue = endColor, animationSpec = animationSpec)
            borderColorAnimatable.animateTo(targetValue = startColor, animationSpec = animationSpec)

            // Reset the border once the effect completes or is cancelled
            coroutineContext.job.invokeOnCompletion {
                // invokeOnCompletion takes a non-suspending handler, so the snap is launched as a
                // new coroutine in the remembered scope.
                scope.launch {
                    borderColorAnimatable.snapTo(startColor)
                }
            }
        }
    }

    // The background eases to surfaceThemeGreen while highlighted and back to surfaceDefault
    // otherwise, over the same 3000 ms linear timing.
    val backgroundColor by animateColorAsState(
        if (highlighted) colors.surfaceThemeGreen
        else colors.surfaceDefault,
        animationSpec = animationSpec
    )
    // Only unselected cards show the animated glow border. Selected cards keep a fixed
    // borderSelected border.
    val borderStroke = when {
        !discount.isSelected.value -> BorderStroke(1.dp, borderColorAnimatable.value)
        else -> BorderStroke(1.dp, if (discount.isSelected.value) colors.borderSelected else colors.surfaceDefault)
    }

    StoreDiscountCard(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // Copies the discount so the emitted value carries the wrapper's current
                // added-to-list flag, not the one stored in storeDiscount.
                onDiscount(
                    discount.storeDiscount.copy(
                        isAddedToShoppingList = discount.isAddedToShoppingList.value
                    )
                )
            },
        backgroundColor = backgroundColor,
        border = borderStroke,
    ) {

        // The row has no start padding because the splash and the column each add their own 16 dp.
        // IntrinsicSize.Max sizes the row to its tallest child's max intrinsic height.
        Row(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            ) {
            // Used discounts are dimmed to 40 % opacity. The same factor is applied separately to
            // each text below, but not to the buttons or labels.
            Box(
                modifier = Modifier
                    .alpha(if (discount.storeDiscount.isUsed) 0.4f else 1f),
                contentAlignment = Alignment.TopStart
            ) {
                if (discount.isAddedToShoppingList.value) {
                    // zIndex 1 draws the added label over the splash, even though it is declared
                    // first in the Box.
                    AddedLabelGrid(modifier = Modifier.zIndex(1f))
                }

                // A null list image URL becomes an empty string, which leaves the image request to
                // show its error placeholder. showSplash is always true here.
                DiscountSplash(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    discount = discount.storeDiscount,
                    imageUrl = discount.storeDiscount.listImageUrl ?: "",
                    showSplash = true,
                    storeType = storeType
                )
            }
            // Merging descendants lets accessibility services read the name, disclaimer and fine
            // print as one node.
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(
                        start = 16.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 4.dp,
                        )
                        .alpha(if (discount.storeDiscount.isUsed) 0.4f else 1f),
                    text = discount.storeDiscount.name,
                    color = colors.foregroundPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    lineHeight = 28.sp,
                )

                Text(
                    modifier = Modifier
                        .alpha(if (discount.storeDiscount.isUsed) 0.4f else 1f),
                    text = priceDisclaimer,
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    lineHeight = 24.sp
                )

                if (finePrint.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .alpha(if (discount.storeDiscount.isUsed) 0.4f else 1f),
                        text = finePrint,
                        color = colors.foregroundSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextFamily,
                        lineHeight = 20.sp
                    )
                }

                // The select button shows only for unused discounts and only when the caller
                // allows it. A used discount shows the used label instead, so the two are mutually
                // exclusive.
                if (!discount.storeDiscount.isUsed && showSelectButton) {
                    SelectOfferButton(
                        Modifier
                            .padding(top = 16.dp),
                        discount.isSelected.value,
                        {
                            // onClick runs before the toggle, so the callback sees the selection
                            // state from before the tap.
                            onClick(discount)
                            discount.isSelected.value = !(discount.isSelected.value)
                        }
                    )
                }
                if (discount.storeDiscount.isUsed) {
                    ExpiredLabel(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.label_discount_used)
                    )
                }
            }
        }
    }
}

/**
 * A fixed 105×143 dp box holds a 72×124 dp image at the top-left and an 82 dp price splash at the
 * bottom-right. The two overlap in the lower right, with the splash drawn on top because it comes
 * later.
 */
@Composable
fun DiscountSplash(
    modifier: Modifier = Modifier,
    discount: Discount,
    imageUrl: String,
    showSplash: Boolean = false,
    storeType: StoreType
) {
    val context = LocalContext.current

    Box(
        modifier = modifier
            .height(143.dp)
            .width(105.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        // The request is rebuilt only when the URL changes. Memory and disk cache keys are the URL
        // itself, hardware bitmaps are disabled, and failed loads show the article placeholder.
        val imageRequest = remember(imageUrl) {
            ImageRequest.Builder(context)
                .data(imageUrl)
                .allowHardware(false)
                .crossfade(true)
                .memoryCacheKey(imageUrl)
                .diskCacheKey(imageUrl)
                .error(R.drawable.ic_article_placeholder)
                .build()
        }

        val painter = rememberAsyncImagePainter(imageRequest)

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .height(124.dp)
                .width(72.dp)
                .align(Alignment.TopStart),
            contentScale = ContentScale.Crop,
        )
        IcaPriceSplash(
            discount,
            storeType,
            Modifier
                .size(82.dp)
                .align(Alignment.BottomEnd),
            showSplash
        )
    }
}

/**
 * Preview of a highlighted, unused discount already on the shopping list, so the glow and the
 * added label both render.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDiscountCard() {
    DiscountCard(
        discount = StoreDiscountWrapper(OffersMockData.discountMock).also {
            it.isAddedToShoppingList.value = true
        },
        storeType = StoreType.KVANTUM,
        highlighted = true
    )
}
/**
 * Preview of a used, unhighlighted discount, showing the dimmed content and the used label instead
 * of the select button.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDiscountCardNotActive() {
    DiscountCard(
        discount = StoreDiscountWrapper(OffersMockData.discountUsedMock).also {
            it.isAddedToShoppingList.value = true
        },
        storeType = StoreType.KVANTUM,
        highlighted = false
    )
}
/**
 * Same highlighted discount as the first preview, rendered on a tablet-sized device to check how
 * the full-width card stretches.
 */
@Preview(showBackground = true, device = Devices.TABLET)
@Composable
fun PreviewDiscountCardTablet() {
    DiscountCard(
        discount = StoreDiscountWrapper(OffersMockData.discountMock).also {
            it.isAddedToShoppingList.value = true
        },
        storeType = StoreType.KVANTUM,
        highlighted = true
    )
}
