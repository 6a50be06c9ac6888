/*
 * Builds a bottom-sheet style detail view, in Jetpack Compose, for either an offer (OfferData) or
 * a bulk discount (Discount). Both public OfferDetails overloads build the same shell: a Surface
 * with rounded top corners, a drag handle, a padded scrolling column, then a header card and an
 * optional "more info" card. The offer overload also adds an included-articles card and a store
 * list, each only when its list is non-empty. Data flows one way, from the parameters down into
 * the private composables, and no state is kept beyond each sheet's remembered scroll state.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.common.ui.composables.IcaBulkDiscountGraphics
import se.valsanix.common.ui.theme.IcaGreyDark as commonIcaGreyDark
import se.valsanix.common.ui.theme.IcaTypography as commonIcaTypography
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.toCommonStoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.getAdditionalInfo
import se.valsanix.mss.models.discount.getDescription
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.shoppinglists.models.OfferArticle
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.OfferStore
import se.valsanix.mss.ui.common.IcaPriceSplash
import se.valsanix.mss.ui.common.adaptForTalkBack
import se.valsanix.mss.ui.common.debug.imagesBaseUrl
import se.valsanix.mss.ui.preview.bulkdiscount.discount1Mock
import se.valsanix.mss.ui.preview.offerdetails.offerMock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics1Mock
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.fontSizeXL
import se.valsanix.mss.ui.theme.icaBrownDark
import se.valsanix.mss.ui.theme.icaBrownLightest
import se.valsanix.mss.ui.theme.icaGreyDark
import se.valsanix.mss.ui.theme.icaGreyLight
import se.valsanix.mss.ui.theme.icaGreyMid
import se.valsanix.mss.ui.theme.icaGreySpecial
import se.valsanix.mss.ui.theme.lineHeightL
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * Preview of the offer overload. It attaches parsedMechanics to the mock so that the price splash
 * branch in OfferHeader is drawn as well.
 */
@Preview(showSystemUi = false, showBackground = true, device = Devices.NEXUS_5)
@Composable
fun OfferDetailsPreview() {
    OfferDetails(
        offer = offerMock.copy(parsedMechanics = parsedMechanics1Mock),
        storeType = StoreType.Supermarket,
    )
}

@Preview(showSystemUi = false, showBackground = true, device = Devices.NEXUS_5)
@Composable
fun BulkDiscountDetailsPreview() {
    // Preview of the bulk-discount overload, using the mock Discount and the same store type as
    // the offer preview.
    OfferDetails(bulkDiscount = discount1Mock, storeType = StoreType.Supermarket)
}

/**
 * Offer variant of the sheet. The Surface fills the whole available size, unlike the bulk-discount
 * overload, which only fills the width. Only the OfferData.Offer subtype produces content inside
 * the scroll area.
 */
@Composable
fun OfferDetails(
    offer: OfferData,
    storeType: StoreType,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier =
            modifier
                .fillMaxSize()
                .padding(0.dp),
        shape = RoundedCornerShape(topStart = bottomSheetCornerRadius, topEnd = bottomSheetCornerRadius),
    ) {
        // Column with a brown background behind the drag handle. In the handle's modifier chain
        // the order matters: the first background paints the padded 4+16 dp strip brown, then the
        // size is set to 32x4 dp, then clip rounds it, and the final grey background is drawn only
        // inside that clipped bar.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(icaBrownLightest),
        ) {
            // Drag handle.
            Box(
                modifier =
                    Modifier
                        .background(icaBrownLightest)
                        .padding(top = 8.dp, bottom = 8.dp)
                        .width(32.dp)
                        .height(4.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(4.dp))
                        .background(icaGreyLight),
            )

            // weight(1f) gives this column all the height left under the handle, so verticalScroll
            // scrolls within a bounded area. The padding comes after verticalScroll, so it applies
            // to the scrolled content and the 8 dp bottom padding scrolls with it.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(icaBrownLightest)
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
            ) {
                Column {
                    // The Error, Expired and Unknown branches are empty. For those subtypes the
                    // sheet shows only the handle and an empty scroll area.
                    when (offer) {
                        is OfferData.Offer -> {
                            OfferHeader(offer = offer, storeType = storeType)
                            Spacer(modifier = Modifier.height(24.dp))

                            // More info
                            val moreInfo = offer.toStringOfferMoreInformation()
                            // No spacer is emitted before this section because the header is
                            // always followed by 24 dp. An empty string skips the title and card
                            // entirely.
                            if (moreInfo.isNotEmpty()) {
                                OfferMoreInfo(moreInfo = moreInfo)
                            }

                            // Included articles
                            if (offer.includedArticles.isNotEmpty()) {
                                // Each spacer sits inside its own condition, so a missing section
                                // leaves no extra gap between the remaining ones.
                                Spacer(modifier = Modifier.height(24.dp))
                                IncludedArticles(offer.name, offer.includedArticles)
                            }

                            // Favorite stores
                            if (offer.validInStores.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(24.dp))
                                FavoriteStoresWithOffer(offer.validInStores)
                            }

                            // Trailing 8 dp gap after the last section, added on top of the
                            // column's bottom padding.
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        is OfferData.Error -> {
                        }

                        is OfferData.Expired -> {
                        }

                        is OfferData.Unknown -> {
                        }
                    }
                }
            }
        }
    }
}

/**
 * Bulk-discount variant of the sheet. The Surface fills only the width, and the scroll column has
 * no weight, so the sheet's height follows its content and the parent's constraints. It always
 * shows the discount header, and shows the more-info card only when getAdditionalInfo() returns a
 * non-empty string.
 */
@Composable
fun OfferDetails(
    bulkDiscount: Discount,
    storeType: StoreType,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp),
        shape = RoundedCornerShape(topStart = bottomSheetCornerRadius, topEnd = bottomSheetCornerRadius),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(icaBrownLightest),
        ) {
            // Drag handle.
            Box(
                modifier = Modifier
                    .background(icaBrownLightest)
                    .padding(top = 8.dp, bottom = 8.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(4.dp))
                    .background(icaGreyLight),
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(icaBrownLightest)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
            ) {
                Column {
                    OfferHeader(discount = bulkDiscount, storeType = storeType)
                    Spacer(modifier = Modifier.height(24.dp))

                    // More info
                    val moreInfo = bulkDiscount.getAdditionalInfo()
                    // getAdditionalInfo() is the Discount counterpart of
                    // toStringOfferMoreInformation(). The same OfferMoreInfo composable renders
                    // both.
                    if (moreInfo.isNotEmpty()) {
                        OfferMoreInfo(moreInfo = moreInfo)
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Header card for an offer. A 250x200 dp box holds a 164 dp product image at the top centre, and
 * the optional price splash overlaps it at the bottom right. Below the box come the offer name and
 * the summary text, both centred.
 */
@Composable
private fun OfferHeader(
    offer: OfferData.Offer,
    storeType: StoreType,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed box size lets the 125 dp splash at BottomEnd overlap the 164 dp image at
            // TopCenter instead of being laid out after it.
            Box(modifier = Modifier.width(250.dp).height(200.dp)) {
                // Image
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(offer.imageUrl.orEmpty())
                            .crossfade(true)
                            .error(R.drawable.ic_article_placeholder)
                            .build(),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(164.dp)
                            .align(Alignment.TopCenter),
                )

                // The splash is drawn only when parsedMechanics is non-null. The lambda parameter
                // is not used, and IcaPriceSplash receives the whole offer instead.
                offer.parsedMechanics?.let {
                    // Price splash
                    IcaPriceSplash(
                        offer = offer,
                        storeType = storeType,
                        modifier =
                            Modifier
                                .size(125.dp)
                                .align(Alignment.BottomEnd),
                    )
                }
            }

            // Gap between the image box and the offer name.
            Spacer(modifier = Modifier.height(16.dp))

            // Header
            Text(
                offer.name,
                color = icaGreyDark,
                fontSize = fontSizeXL,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = mssTypography.h1,
            )
            Spacer(modifier = Modifier.height(4.dp))

            // Offer summary.
            val offerSummary = offer.toStringOfferSummary()
            // The summary comes from toStringOfferSummary(). It uses lineHeightL, the same line
            // height as the more-info text.
            Text(
                text = offerSummary,
                modifier = Modifier,
                color = icaGreyDark,
                textAlign = TextAlign.Center,
                lineHeight = lineHeightL,
                style = mssTypography.body1,
            )
        }
    }
}

/**
 * Header card for a bulk discount. It draws the discount graphics sized 163x144 dp, fed with
 * getValue() and the store type converted through toCommonStoreType(). The name and description
 * use the common theme's colour and typography rather than this module's.
 */
@Composable
private fun OfferHeader(
    discount: Discount,
    storeType: StoreType,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IcaBulkDiscountGraphics(
                value = discount.getValue(),
                storeType = storeType.toCommonStoreType(),
                modifier = Modifier.height(144.dp).width(163.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Header
            Text(
                text = discount.name,
                modifier = Modifier.semantics {
                    // Screen readers speak this description instead of the visible name: a fixed
                    // Swedish phrase followed by the name. heading() marks the text as a heading
                    // so accessibility services can navigate to it.
                    contentDescription = "Information, du har en ${discount.name}"
                    // The name is shown in at most two lines and truncated with an ellipsis.
                    this.heading()
                },
                color = commonIcaGreyDark,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = commonIcaTypography.h1,
            )
            Spacer(modifier = Modifier.height(6.dp))

            // Bulk discount summary.
            val offerSummary = discount.description
            Text(
                text = offerSummary,
                modifier = Modifier.semantics {
                    // TalkBack reads the result of adaptForTalkBack() instead of the visible
                    // description text.
                    contentDescription = offerSummary.adaptForTalkBack()
                },
                color = commonIcaGreyDark,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
                style = commonIcaTypography.body1,
            )
        }
    }
}

/**
 * Emits the title Column, the Spacer and the Card straight into the caller's layout, with no
 * wrapping container. It relies on being called inside a Column so that the three pieces stack
 * vertically, as both OfferDetails overloads do.
 */
@Composable
private fun OfferMoreInfo(moreInfo: String) {
    Column {
        Text(
            text = stringResource(id = R.string.offer_more_info),
            modifier = Modifier.padding(start = 8.dp),
            color = icaBrownDark,
            fontSize = fontSizeML,
            style = mssTypography.h1,
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // The card pads the text by 16 dp on every side.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        elevation = 2.dp,
    ) {
        Text(
            text = moreInfo,
            modifier = Modifier.padding(16.dp),
            color = icaGreyDark,
            lineHeight = lineHeightL,
            style = mssTypography.body1,
        )
    }
}

/**
 * Card that lists the offer's included articles, one row per article, with dividers between rows.
 * articleName is the fallback label for articles that have an empty description.
 */
@Composable
private fun IncludedArticles(
    articleName: String,
    includedArticles: List<OfferArticle>,
) {
    Column {
        Text(
            text = stringResource(id = R.string.offer_included_artices),
            modifier = Modifier.padding(start = 8.dp),
            color = icaBrownDark,
            fontSize = fontSizeML,
            style = mssTypography.h1,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            elevation = 2.dp,
        ) {
            Column(modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)) {
                // A divider follows every item except the last. With three articles, indices 0 and
                // 1 get a divider and index 2 does not, and a single article gets none. The caller
                // only invokes this function with a non-empty list.
                includedArticles.forEachIndexed { index, article ->
                    // If no name is presented, fallback to offer name
                    val desc_ = if (article.description.isEmpty()) articleName else article.description
                    // The rows carry their own 10 dp vertical padding, so the dividers here need
                    // no padding of their own.
                    IncludedArticle(desc_, article.barcode)
                    if (index < includedArticles.lastIndex) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = icaGreySpecial,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One article row: a 48 dp image loaded by barcode, then the description with the barcode text
 * below it.
 */
@Composable
private fun IncludedArticle(
    description: String,
    barcode: String,
) {
    Column {
        Row(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The barcode is appended to imagesBaseUrl as it is, with no separator or encoding
            // added. An empty barcode therefore requests the base URL itself.
            val imageUrl = imagesBaseUrl + barcode
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .error(R.drawable.ic_article_placeholder)
                        .build(),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
            )

            Spacer(modifier = Modifier.width(10.dp))

            // weight(1f) gives the text column the width left after the 48 dp image and the 10 dp
            // spacer, so long descriptions wrap instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = description,
                    color = icaGreyDark,
                    style = mssTypography.body1,
                )
                Spacer(modifier = Modifier.height(5.dp))
                // The barcode is shown as plain text in a lighter grey under the description.
                Text(
                    text = barcode,
                    color = icaGreyMid,
                    style = mssTypography.body1,
                )
            }
        }
    }
}

/**
 * Section listing the stores the offer is valid in: a title, a subtitle, then a card with one
 * store name per line. The caller shows it only when validInStores is non-empty.
 */
@Composable
private fun FavoriteStoresWithOffer(stores: List<OfferStore>) {
    Column {
        Text(
            text = stringResource(id = R.string.offer_favorite_stores_with_offer_title),
            modifier = Modifier.padding(start = 8.dp),
            color = icaBrownDark,
            fontSize = fontSizeML,
            style = mssTypography.h1,
        )

        // The subtitle sits 4 dp under the title, and the card sits 12 dp under the subtitle.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = R.string.offer_favorite_stores_with_offer_subtitle),
            modifier = Modifier.padding(start = 8.dp),
            color = icaBrownDark,
            style = mssTypography.body2,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            elevation = 2.dp,
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                // The store names use the default text colour, unlike the article rows, which set
                // icaGreyDark explicitly.
                stores.forEachIndexed { index, store ->
                    Text(
                        text = store.storeName,
                        style = mssTypography.body1,
                    )
                    // A divider is placed between stores only, using the same index < lastIndex
                    // rule as the articles. It adds 12 dp above and below because the plain store
                    // Texts have no padding of their own.
                    if (index < stores.lastIndex) {
                        Divider(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 12.dp, bottom = 12.dp),
                            color = icaGreySpecial,
                        )
                    }
                }
            }
        }
    }
}
