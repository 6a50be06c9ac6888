/*
 * Renders the details of one offer as a bottom-sheet panel: a small drag handle on top, then a
 * scrollable column whose content depends on which OfferData variant is passed. Only
 * OfferData.Offer produces content. For an offer, a header card comes first, followed by optional
 * sections for more information, included articles and stores. Each optional section is added only
 * when its data is non-empty, with a 24dp spacer in front of it. Every section reads its colors
 * from the theme composition local, and the private section composables are called only from
 * OfferDetails in this order.
 */
package se.valsanix.mss.ui.offerdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.shoppinglists.models.OfferArticle
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.OfferStore
import se.valsanix.mss.ui.common.IcaPriceSplash
import se.valsanix.mss.ui.offerdetails.components.IncludedArticle
import se.valsanix.mss.ui.preview.offerdetails.offerMock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics1Mock
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.fontSizeXL
import se.valsanix.mss.ui.theme.lineHeightL
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * storeType is not used for layout here; it is only passed through to the header's price splash.
 * The Surface rounds only the top two corners with the bottom-sheet radius, so the lower edge of
 * the sheet stays square.
 */
@Composable
fun OfferDetails(offer: OfferData, storeType: StoreType, modifier: Modifier = Modifier) {
    val icaColors = localIcaColors.current

    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(0.dp),
        shape = RoundedCornerShape(
            topStart = bottomSheetCornerRadius,
            topEnd = bottomSheetCornerRadius,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(icaColors.backgroundDefault),
        ) {
            // Drag handle: a 32x4 dp pill at 30% alpha, centered horizontally. The clip comes
            // before the background, so the color is drawn inside the rounded shape; if the two
            // were swapped, a square bar would show.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(4.dp))
                    .alpha(0.3f)
                    .background(icaColors.systemForeground),
            )

            // weight(1f) gives this column all the height left below the handle. That bounded
            // height lets verticalScroll scroll the sections instead of letting them overflow the
            // sheet. The padding comes after verticalScroll, so it pads the scrolled content and
            // the 8dp bottom gap scrolls with it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(icaColors.backgroundDefault)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
            ) {
                Column {
                    // Error, Expired and Unknown render nothing, so for those variants the sheet
                    // shows only the handle on an empty background.
                    when (offer) {
                        is OfferData.Error,
                        is OfferData.Expired,
                        is OfferData.Unknown,
                        -> Unit

                        is OfferData.Offer -> {
                            OfferHeader(offer, storeType)
                            Spacer(modifier = Modifier.height(24.dp))
                            // takeIf turns an empty info string into null, so neither the heading
                            // nor the card appears. A string that contains only spaces is not
                            // empty and would still be shown.
                            offer.toStringOfferMoreInformation().takeIf { it.isNotEmpty() }?.let { info ->
                                OfferMoreInfo(info)
                            }
                            // The spacer sits inside the condition, so a missing section leaves no
                            // stray 24dp gap between its neighbours.
                            if (offer.includedArticles.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(24.dp))
                                IncludedArticles(offer.name, offer.includedArticles)
                            }
                            if (offer.validInStores.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(24.dp))
                                FavoriteStoresWithOffer(offer.validInStores)
                            }
                            // This trailing 8dp gap after the last shown section adds to the
                            // scroll column's own 8dp bottom padding.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header card. A 250x200 dp box layers the product image with the price splash: the 164dp image is
 * pinned top-center and the 125dp splash bottom-end, so the splash overlaps the lower right of the
 * image. The offer name and its summary follow below, both centered.
 */
@Composable
private fun OfferHeader(offer: OfferData.Offer, storeType: StoreType) {
    val icaColors = localIcaColors.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = icaColors.surfaceDefault,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(24.dp, 24.dp, 24.dp, 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .width(250.dp)
                    .height(200.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null imageUrl is passed to the request as an empty string rather than null.
                // Whenever the load fails, the article placeholder drawable is shown instead, with
                // a crossfade on successful loads.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(offer.imageUrl ?: "")
                        .crossfade(true)
                        .error(R.drawable.ic_article_placeholder)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(164.dp)
                        .align(Alignment.TopCenter),
                )
                // The splash is drawn only when parsedMechanics is non-null. It receives the whole
                // offer rather than the mechanics value, so it can read what it needs from the
                // offer itself.
                offer.parsedMechanics?.let { mechanics ->
                    IcaPriceSplash(
                        offer = offer,
                        storeType = storeType,
                        modifier = Modifier
                            .size(125.dp)
                            .align(Alignment.BottomEnd),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The explicit fontSize and fontWeight take precedence over the matching values in the
            // h1 style; the style supplies only the remaining text attributes.
            Text(
                text = offer.name,
                color = icaColors.foregroundPrimary,
                fontSize = fontSizeXL,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = mssTypography.h1,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = offer.toStringOfferSummary(),
                color = icaColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                lineHeight = lineHeightL,
                style = mssTypography.body1,
            )
        }
    }
}

/**
 * The heading column, spacer and card are emitted as siblings rather than wrapped in one
 * container. They therefore stack inside the caller's Column, and the 12dp spacer is part of that
 * column's flow.
 */
@Composable
private fun OfferMoreInfo(moreInfo: String) {
    val icaColors = localIcaColors.current
    Column {
        Text(
            text = stringResource(R.string.offer_more_info),
            modifier = Modifier.padding(start = 8.dp),
            color = icaColors.foregroundPrimary,
            fontSize = fontSizeML,
            style = mssTypography.h1,
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = icaColors.surfaceDefault,
        elevation = 2.dp,
    ) {
        Text(
            text = moreInfo,
            modifier = Modifier.padding(16.dp),
            color = icaColors.foregroundPrimary,
            lineHeight = lineHeightL,
            style = mssTypography.body1,
        )
    }
}

/**
 * articleName is the offer's name. It is used as the displayed name for any included article whose
 * description is empty. The caller only invokes this with a non-empty list, so the card never
 * renders empty.
 */
@Composable
private fun IncludedArticles(articleName: String, includedArticles: List<OfferArticle>) {
    val icaColors = localIcaColors.current
    Column {
        Text(
            text = stringResource(R.string.offer_included_artices),
            modifier = Modifier.padding(start = 8.dp),
            color = icaColors.foregroundPrimary,
            fontSize = fontSizeML,
            style = mssTypography.h1,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = icaColors.surfaceDefault,
            elevation = 2.dp,
        ) {
            Column(
                modifier = Modifier.padding(vertical = 6.dp, horizontal = 16.dp),
            ) {
                // A divider is drawn after every row except the last. For example, with three
                // articles lastIndex is 2, so dividers follow indexes 0 and 1, which gives two
                // dividers between three rows.
                includedArticles.forEachIndexed { index, article ->
                    IncludedArticle(
                        modifier = Modifier.padding(vertical = 10.dp, horizontal = 0.dp),
                        name = article.description.ifEmpty { articleName },
                        barcode = article.barcode,
                    )
                    if (index < includedArticles.lastIndex) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = icaColors.borderDivider,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lists the stores where the offer is valid by name only, in the order given, under a title and
 * subtitle taken from string resources.
 */
@Composable
private fun FavoriteStoresWithOffer(stores: List<OfferStore>) {
    val icaColors = localIcaColors.current
    Column {
        Text(
            text = stringResource(R.string.offer_favorite_stores_with_offer_title),
            modifier = Modifier.padding(start = 8.dp),
            color = icaColors.foregroundPrimary,
            fontSize = fontSizeML,
            style = mssTypography.h1,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.offer_favorite_stores_with_offer_subtitle),
            modifier = Modifier.padding(start = 8.dp),
            color = icaColors.foregroundPrimary,
            style = mssTypography.body2,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = icaColors.surfaceDefault,
            elevation = 2.dp,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                stores.forEachIndexed { index, store ->
                    Text(
                        text = store.storeName,
                        color = icaColors.foregroundPrimary,
                        style = mssTypography.body1,
                    )
                    // Same divider rule as for included articles. Here the store rows carry no
                    // padding of their own, so the divider's 12dp top and bottom padding provides
                    // all the vertical spacing between names.
                    if (index < stores.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp, bottom = 12.dp),
                            color = icaColors.borderDivider,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview copies the mock offer with parsed mechanics filled in, so the price splash branch in
 * the header renders. The Supermarket store type is what the splash receives.
 */
@Preview
@Composable
fun OfferDetailsPreview() {
    OfferDetails(
        offer = offerMock.copy(
            parsedMechanics = parsedMechanics1Mock,
        ),
        storeType = StoreType.Supermarket,
    )
}
