/*
 * Renders partner offer cards in Compose, plus an error card and an empty spacer. PartnerOfferCard
 * stacks a fixed-height image, the partner name and a plain-text version of the HTML title, with
 * an optional logo badge and an optional link badge overlaid on the top end. Tapping the card
 * turns the offer's navigation URL into a web URL and hands it to onUrlClick. The card reports its
 * first measured height through sizeCallback, and a caller can pass a height back as
 * maxCardHeight. When it is set, Background stretches the card to that height, so several cards
 * can share one height.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import se.valsanix.handla.R
import se.valsanix.handla.accounts.api.PartnerOffersModel
import se.valsanix.handla.analytics.logOpenPartnersMoreWebLink
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.utils.createUrlDefaultParams
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.compose.ui.toDp

/**
 * The height given to sizeCallback is in pixels, because onSizeChanged measures in pixels.
 * maxCardHeight is handed to Background, which converts it with toDp. With the default of 0, the
 * card only wraps its content.
 */
@Composable
fun PartnerOfferCard(
    modifier: Modifier = Modifier,
    offer: PartnerOffersModel.PartnerOffer,
    maxCardHeight: Int = 0,
    onUrlClick: (url: String) -> Unit,
    sizeCallback: (height: Int) -> Unit,
) {
    // Remembered with no keys, so the flag lasts as long as the card stays in composition. Only
    // the first nonzero height is reported. For example, if the card first measures 900 px and
    // later grows to 1000 px once Background is added, only 900 reaches sizeCallback.
    var cardHeightIsSet by remember { mutableStateOf(false) }
    // A null title becomes an empty string. Below, the Spanned result is rendered with toString,
    // so only its plain text is shown and any HTML styling is dropped.
    val text = HtmlCompat.fromHtml(offer.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    Card(
        modifier =
        modifier
            .padding(0.dp)
            .wrapContentHeight()
            // Reports the measured card height only once
            .onSizeChanged {
                // A zero height is skipped, so a pass before layout has real content does not use
                // up the one report.
                if (it.height > 0 && cardHeightIsSet.not()) {
                    cardHeightIsSet = true
                    sizeCallback(it.height)
                }
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
    ) {
        // Keyed on offer and onUrlClick, so the click lambda is rebuilt only when either changes.
        val click = remember(offer, onUrlClick) {
            {
                // Without a navigationUrl the tap does nothing, although the clickable modifier
                // below stays enabled.
                offer.navigationUrl?.let { url ->
                    val webUrl = createUrlDefaultParams(url, "konto", offer.partnerName ?: "Partner")
                    // Logging uses the raw url and runs before webUrl is checked. A tap is
                    // therefore logged even when no web URL is produced.
                    logOpenPartnersMoreWebLink(offer.partnerName ?: "Partner", url)
                    // createUrlDefaultParams can return null, and in that case onUrlClick is not
                    // called.
                    webUrl?.let {
                        onUrlClick(it)
                    }
                }
                // The explicit Unit makes the lambda's result Unit instead of the nullable value
                // of the let chain.
                Unit
            }
        }
        Box(
            modifier =
            Modifier.clickableModifier(bounded = true, enabled = true, onClick = click),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first, so it sits behind the Column. The Box takes the size of its largest
            // child, so the card grows to at least maxCardHeight.
            if (maxCardHeight > 0) Background(maxCardHeight)
            Column(
                modifier =
                Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Minimum and maximum are both 186.75 dp, which fixes the image height. Crop fills
                // the full width without distortion. The same placeholder drawable is used while
                // loading and on failure.
                AsyncImage(
                    model = offer.image?.url,
                    null,
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = 186.75f.dp, maxHeight = 186.75f.dp),
                    placeholder = painterResource(id = R.drawable.ic_placeholder_images),
                    error = painterResource(id = R.drawable.ic_placeholder_images),
                    contentScale = ContentScale.Crop,
                )
                // Falls back to "Partner", the same default used in the click handler and the log
                // call.
                Text(
                    text = offer.partnerName ?: "Partner",
                    modifier =
                    Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        )
                        .fillMaxWidth(),
                    color = Colors.icaGreyDark,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    style = ComposableFonts.typographyBonus.body1,
                )
                // Long titles are cut at seven lines and end with an ellipsis.
                Text(
                    text = text.toString(),
                    modifier =
                    Modifier
                        .padding(
                            start = 24.dp,
                            top = 8.dp,
                            end = 24.dp,
                            bottom = 24.dp,
                        )
                        .fillMaxWidth(),
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 7,
                    style = ComposableFonts.typography.subtitle1,
                )
            }
            // The badge appears only when both partnerLogo and its url are non-null. It overlaps
            // the top end of the image as a 64 dp white circle with the logo fitted inside.
            offer.partnerLogo?.url?.let { logoUrl ->
                Box(
                    modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 16.dp, end = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    AsyncImage(
                        model = logoUrl,
                        contentDescription = offer.partnerName,
                        modifier =
                        Modifier
                            .clip(CircleShape)
                            .size(64.dp)
                            .background(Colors.icaWhite)
                            .padding(8.dp),
                        placeholder = painterResource(id = R.drawable.ic_placeholder_images),
                        error = painterResource(id = R.drawable.ic_placeholder_images),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // Shown only when there is a navigationUrl, matching the case where a tap does
            // anything.
            offer.navigationUrl?.let {
                // A top padding of 167 dp plus a size of 40 dp puts the circle between 167 and 207
                // dp. It therefore straddles the 186.75 dp image edge, with roughly 20 dp over the
                // image and 20 dp below it.
                Box(
                    modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 167.dp, end = 16.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Colors.icaRedSpecial),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 22 dp icon is centred inside the 40 dp red circle.
                    Icon(
                        painter = painterResource(id = R.drawable.hyperlink),
                        contentDescription = offer.partnerName,
                        modifier =
                        Modifier
                            .clip(CircleShape)
                            .size(22.dp)
                            .align(Alignment.Center),
                        tint = Colors.icaSecondaryTextCtaLink,
                    )
                }
            }
        }
    }
}

/**
 * Shows a general error title from resources above the given message. It uses a 4 dp corner
 * radius, where the offer card uses 20 dp.
 */
@Composable
private fun ErrorCard(
    errorMessage: String,
) = Card(
    modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
    shape = RoundedCornerShape(4.dp),
    colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
) {
    // The 160 dp minimum keeps the card from collapsing around a short message. The column is
    // centred inside that space.
    Box(
        modifier = Modifier.sizeIn(minHeight = 160.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.error_title_general),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                style = with(ComposableFonts) { typography.errorCardTitle }
            )

            Text(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = ComposableFonts.typographyBonus.body1
            )
        }
    }
}

/**
 * Occupies space without drawing anything.
 */
@Composable
private fun Background(
    height: Int
) {
    // The empty onDraw leaves the Canvas blank. It only adds a full-width block of the given
    // height behind the card content.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.toDp()),
        onDraw = { }
    )
}
