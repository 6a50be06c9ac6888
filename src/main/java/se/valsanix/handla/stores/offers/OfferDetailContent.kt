/*
 * Composable sections of an offer's detail view, each a padded, full-width Column of text that
 * shares two file-level styles: titleStyle for the offer name and bodyStyle for every other line.
 * OfferCardContent shows the picture with its splash, the name, the price text and an optional
 * validity line. OfferInfoContent builds its lines from the offer's fields and skips any that are
 * blank. OfferEansContent lists the covered articles, and FavoriteStoresContent shows either a
 * hint or the stores' lines. None of the sections keeps state; each draws only from its arguments.
 */
package se.valsanix.handla.stores.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.ProductImageWithSplashAndLabel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.toFormattedString
import se.valsanix.handla.utils.Formatters

/**
 * Private, and used only for the offer name in OfferCardContent: 20 sp bold text on a 28 sp line.
 */
private val titleStyle = TextStyle(
    color = Colors.icaBrownDark,
    fontSize = 20.sp,
    fontWeight = FontWeight.W700,
    fontFamily = ComposableFonts.icaTextPSFamily,
    lineHeight = 28.sp,
)

/**
 * Every other text line in this file uses this style: 14 sp regular text on a 20 sp line.
 */
private val bodyStyle = TextStyle(
    color = Colors.icaBrownDark,
    fontSize = 14.sp,
    fontWeight = FontWeight.W400,
    fontFamily = ComposableFonts.icaTextPSFamily,
    lineHeight = 20.sp,
)

/** The offer itself: its picture with the price splash, its name, price and where it is valid. */
@Composable
fun OfferCardContent(offer: OfferModels.StoreOffer, profileId: Int, validityLabel: String?) {
    // Children are centred, with 8 dp between each of them.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The store type comes from the profile id rather than the offer, so the same offer can
        // show a different splash for a different profile.
        ProductImageWithSplashAndLabel(
            offer = offer,
            showAddedLabel = offer.isAddedToShoppingList,
            storeType = StoreTypes.getStoreTypeFromProfileId(profileId),
        )
        Text(text = offer.name, style = titleStyle)
        // The price line is built from the parsed mechanics, not from a raw price field.
        Text(text = toFormattedString(offer.parsedMechanics), style = bodyStyle)
        // A null label adds no line, so the column then has three children instead of four.
        validityLabel?.let { Text(text = it, style = bodyStyle) }
    }
}

/** The details of the offer: brand and package, conditions, restriction, reference price, validity. */
@Composable
fun OfferInfoContent(offer: OfferModels.StoreOffer, storeId: Int) {
    // The reference price of the shown store wins over the offer's own.
    val referencePrice =
        offer.stores?.find { it.id == storeId }?.referencePriceText ?: offer.referencePriceText
    // Every line in this column is optional, so an offer with no usable fields gives an empty
    // padded column.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // listOfNotNull drops each entry that takeIf turned into null, so blank fields add no
        // line. For example, brand "Arla" with an empty package string joins to "Arla". If both
        // are blank, the join gives "", which becomes null and is skipped. condition is not
        // null-checked, so it must always be non-null. The validity line appears only when validTo
        // is set and uses a fixed Swedish prefix.
        listOfNotNull(
            listOf(offer.brand, offer.packageInformation).filter { it.isNotBlank() }.joinToString(", ")
                .takeIf { it.isNotBlank() },
            offer.condition.takeIf { it.isNotBlank() },
            offer.restriction?.takeIf { it.isNotBlank() },
            referencePrice?.takeIf { it.isNotBlank() },
            offer.disclaimer?.takeIf { it.isNotBlank() },
            offer.validTo?.let { "Gäller t.o.m. ${Formatters.formatDate(it)}" },
        ).forEach { Text(text = it, style = bodyStyle) }
    }
}

/** The articles the offer covers, one row each. */
@Composable
fun OfferEansContent(offer: OfferModels.StoreOffer) {
    // The rows are spaced wider (12 dp) than the text lines of the other sections because each one
    // is a full product item.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A null article list is treated as empty, which leaves an empty column.
        offer.eans.orEmpty().forEach { ProductItemColumn(it) }
    }
}

/**
 * Where the offer holds among the user's favourite stores: one line per store, or a hint to save
 * a favourite store when there is none.
 */
@Composable
fun FavoriteStoresContent(userHasFavoriteStoreSaved: Boolean, storesValidList: List<String?>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The hint wins even when storesValidList has entries, because the flag alone decides
        // which branch is drawn.
        if (!userHasFavoriteStoreSaved) {
            Text(text = stringResource(R.string.label_no_favorite_stores_sub), style = bodyStyle)
        } else {
            // Null entries are dropped. An empty list draws nothing under the padding.
            storesValidList.filterNotNull().forEach { Text(text = it, style = bodyStyle) }
        }
    }
}
