/*
 * Renders one shopping-list row as a tappable card with a checkbox image, an optional quantity, a
 * capitalized title and, under it, content chosen by the kind of offer attached to the item. The
 * checked state is local remembered state, seeded once from item.isChecked. Each card tap flips
 * that state and reports the new value through onClick. A deal line and a summary appear only for
 * an active offer. Expired, failed or unknown offers show a notice instead, and items without
 * offer data show nothing extra. ValueText draws the deal line and strikes it through when the
 * offer is not valid in the store.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.ParsedMechanics
import se.valsanix.mss.shoppinglists.models.ShoppingListItem
import se.valsanix.mss.ui.theme.notValidInStore
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * Renders the mock item under a Swedish locale with no-op callbacks, so only the layout and the
 * string resources can be checked here.
 */
@Preview(showBackground = true, showSystemUi = true, locale = "sv")
@Composable
fun IcaShoppingCartListItemPreview() {
    IcaShoppingListItem(
        item = shoppingListItemMock,
        onClick = {},
        onOfferClick = {}
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IcaShoppingListItem(
    item: ShoppingListItem,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit,
    onOfferClick: (OfferData) -> Unit
) {
    val colors = localIcaColors.current
    // remember has no key, so this value survives recomposition and later values of item.isChecked
    // passed for the same call site do not replace it.
    var isItemSelected by remember { mutableStateOf(item.isChecked) }

    // The state is flipped before onClick runs, so the callback gets the new value. Tapping an
    // unchecked item reports true, and tapping it again reports false.
    Card(
        onClick = {
            isItemSelected = !isItemSelected
            onClick(isItemSelected)
        },
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .padding(top = 0.dp, bottom = 4.dp),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 11.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox drawable follows the local selection state rather than item.isChecked,
            // so it changes on tap without waiting for the caller.
            Image(
                painter =
                    if (isItemSelected) painterResource(R.drawable.ic_checkbox_checked)
                    else painterResource(R.drawable.ic_checkbox_unchecked),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(22.dp)
            )
            Spacer(modifier = Modifier.width(13.dp))
            // weight(1f) gives the text column whatever width is left after the checkbox, the
            // spacers and the optional button. The button therefore keeps its size, and long
            // titles are cut with an ellipsis.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // Title
                Row(verticalAlignment = Alignment.Top) {
                    // The quantity text and its 4 dp gap are added only when
                    // getFormattedQuantityAndUnit returns a non-empty string, so the title starts
                    // flush when there is no quantity.
                    getFormattedQuantityAndUnit(item.quantity)
                        .takeIf { it.isNotEmpty() }
                        ?.let { text ->
                            Text(
                                text = text,
                                color =
                                    if (isItemSelected) colors.foregroundSecondary
                                    else colors.foregroundPrimary,
                                style = mssTypography.body1
                            )
                            Spacer(Modifier.width(4.dp))
                        }

                    // Uppercases only the first character and keeps the rest, so "majs" becomes
                    // "Majs". The emptiness check keeps first() from throwing, and an empty title
                    // falls through to item.title unchanged.
                    val title = item.title
                        .takeIf { it.isNotEmpty() }
                        ?.let { it.first().titlecase() + it.substring(1) }
                        ?: item.title
                    // A checked item is drawn in the secondary color and drops from h4 to body1,
                    // so ticked rows look quieter than open ones.
                    Text(
                        text = title,
                        color =
                            if (isItemSelected) colors.foregroundSecondary
                            else colors.foregroundPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = if (isItemSelected) {
                            mssTypography.body1
                        } else {
                            mssTypography.h4
                        }
                    )
                }
                // Use this Row if the product has an offer
                if (item.offerData is OfferData.Offer) {
                    Spacer(Modifier.height(5.dp))
                    Row(verticalAlignment = Alignment.Top) {
                        // The enclosing `is OfferData.Offer` check smart-casts item.offerData,
                        // which lets it be passed where ValueText requires an Offer.
                        ValueText(item.offerData, isItemSelected)
                    }
                }
                // Offer summary, or a notice when the offer is expired or unavailable
                when (item.offerData) {
                    is OfferData.Offer ->
                        item.offerData
                            .toStringOfferSummary()
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                Spacer(Modifier.height(5.dp))
                                Row(verticalAlignment = Alignment.Top) {
                                    // The summary is computed again instead of reusing the checked
                                    // value. It is the same string, and this row appears only when
                                    // that string is non-empty.
                                    val summary = item.offerData.toStringOfferSummary()
                                    Text(
                                        text = summary,
                                        color = colors.foregroundSecondary,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = mssTypography.body2
                                    )
                                }
                            }
                    is OfferData.Expired -> {
                        // An expired offer replaces the deal and summary lines with a not-valid
                        // notice in body2.
                        Spacer(Modifier.height(5.dp))
                        Text(
                            text = stringResource(R.string.shoppinglist_offer_not_valid),
                            color = colors.foregroundSecondary,
                            style = mssTypography.body2
                        )
                    }
                    is OfferData.Error, is OfferData.Unknown -> {
                        // Error and Unknown share one not-available notice, styled body1 rather
                        // than the body2 used for expired offers.
                        Spacer(Modifier.height(5.dp))
                        Text(
                            text = stringResource(R.string.shoppinglist_offer_not_available),
                            color = colors.foregroundSecondary,
                            style = mssTypography.body1
                        )
                    }
                    // Items without offer data add nothing below the title.
                    null -> {}
                }
            }
            Spacer(modifier = Modifier.width(10.dp))

            // Use this button if the product has an offer.
            if (item.offerData is OfferData.Offer) {
                // The button passes the offer object itself, already smart-cast, to onOfferClick,
                // so the caller gets the full offer details.
                IcaButton(
                    text = stringResource(R.string.shoppinglist_offer_info),
                    type = IcaButtonType.Secondary,
                    size = IcaButtonSize.Small,
                    onClick = {
                        onOfferClick(item.offerData)
                    }
                )
            }
        }
    }
}

/**
 * Shows the offer mechanics on one line. The style, the color and an optional strike-through
 * depend on whether the offer is valid in this store.
 */
@Composable
private fun ValueText(offer: OfferData.Offer, isSelected: Boolean) {
    val colors = localIcaColors.current
    // A null parsedMechanics or a null one-line result turns into an empty string rather than
    // "null", and the text is trimmed.
    val text = offer.parsedMechanics?.toStringOneLine()?.toString().orEmpty().trim()
    val style = when {
        !offer.isValidInStore -> mssTypography.notValidInStore
        else -> mssTypography.h5
    }
    val color = when {
        // An offer that is not valid in the store is always drawn in the secondary color. A valid
        // offer uses the accent color unless the item is checked.
        isSelected || !offer.isValidInStore -> colors.foregroundSecondary
        else -> colors.accent
    }
    Text(
        text = text,
        modifier = Modifier.drawWithContent {
            // The content is drawn first so that the line is painted over the text rather than
            // under it.
            drawContent()
            if (!offer.isValidInStore) {
                // The line sits 1 dp below the vertical center. For a 20 px tall text at density
                // 2, y is 10 + 2 = 12 px, and the line is 2 px thick and as wide as the text.
                val y = size.height / 2 + 1.dp.toPx()
                drawLine(
                    color = colors.foregroundSecondary,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = 1.dp.toPx()
                )
            }
        },
        color = color,
        maxLines = 1,
        style = style
    )
}


/**
 * The arguments follow ShoppingListItem's constructor order. The offer has isValidInStore set to
 * false, so the preview shows ValueText's not-valid style and strike-through.
 */
private val shoppingListItemMock = ShoppingListItem(
    "123456", "Majs", true, OfferData.Offer(
        id = "123",
        name = "Majs",
        brand = "Ica",
        imageUrl = null,
        validTo = "2025-12-31",
        isSelfScan = true,
        isValidInStore = false,
        isUsed = false,
        isPersonal = false,
        requiresLoyaltyCard = false,
        packageInformation = "1 kg",
        referenceInfo = "Spara 10 kr",
        referencePriceText = "Ord. pris 20 kr",
        restriction = "Max 3 per kund",
        customerInformation = "Ej ekologisk",
        disclaimer = "Gäller ej ekologisk majs.",
        condition = "När du handlar andra varor för 300 kr",
        includedArticles = listOf(),
        parsedMechanics = ParsedMechanics(
            type = ParsedMechanics.Type.Standard,
            quantity = 3,
            value1 = "",
            value2 = "3 för 69:-",
            value3 = "",
            value4 = "",
            unitSign = ""
        ),
        validInStores = emptyList()
    ),
    null
)
