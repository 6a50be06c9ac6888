/*
 * Draws a store-branded price badge for an offer: a drawable chosen by store type, badge kind and
 * compact flag, with the price or text from the offer's parsed mechanics centred on top. Both
 * IcaPriceSplash overloads measure their width, turn it into a scale factor and pass it down, so
 * every font size, line height and most offsets grow and shrink with the badge. toSplashType maps
 * an offer's flags to a badge kind, getBaseImageResource maps that kind to a background, and
 * SplashContent uses deriveSplashContentType to pick one of seven content layouts. The private
 * Prefix, Digits, Suffix, SplashText, TextSuffix and Gift composables each render one piece of
 * text at the given scale.
 */
package se.valsanix.handla.stores.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.common.BASE_PRICE_SPLASH_SIZE
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.models.StoreTypes.StoreType
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.ParsedMechanics
import se.valsanix.handla.stores.offers.models.deriveSplashContentType

/**
 * Multiplies the content scale for StammisPris badges only, so their text comes out smaller than
 * on other kinds at the same width.
 */
const val STAMMIS_CONTENT_MULTIPLIER = 0.848485f
const val STAMMIS_SPLASH_ASPECT_RATIO = 1.151515f

/**
 * Badge for a Discount; it shares the background and content path with the StoreOffer overload but
 * skips its Stammis content multiplier and explicit image ContentScale.
 */
@Composable
fun IcaPriceSplash(
    detailObject: OfferModels.Discount,
    storeType: StoreType,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false
) {
    // A Discount always gets the ForDig kind, whatever its fields hold, so it always uses a
    // for_you drawable for the four mapped store types and the ForDig text offset.
    val splashType = SplashType.ForDig

    BoxWithConstraints(modifier = modifier) {
        // Ratio of available width to the base badge size: a width equal to BASE_PRICE_SPLASH_SIZE
        // gives 1, twice that width gives 2. Callers need a bounded width, as the previews give
        // through Modifier.size, because an unbounded maxWidth makes this ratio infinite.
        val sizeRatio = maxWidth.value / BASE_PRICE_SPLASH_SIZE.value

        // In compact mode the background is inset by 9 dp times the ratio on every side, so at
        // ratio 0.5 it is inset 4.5 dp; full-size badges fill the box.
        Image(
            painter = painterResource(id = getBaseImageResource(storeType, splashType, isCompact)),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(if (isCompact) (9 * sizeRatio).dp else 0.dp)
                .align(Alignment.Center)
        )

        // Declared after the Image, so it is drawn above the background and centred on it.
        SplashContent(
            splashType = splashType,
            mechanics = detailObject.parsedMechanics,
            scale = sizeRatio,
            isCompact = isCompact,
            storeType = storeType,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Badge for a StoreOffer, whose kind comes from the offer's own flags instead of being fixed.
 */
@Composable
fun IcaPriceSplash(
    detailObject: OfferModels.StoreOffer,
    storeType: StoreType,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false
) {
    val splashType = detailObject.toSplashType()

    BoxWithConstraints(modifier = modifier) {
        // Same width-to-base ratio as the Discount overload; it scales the compact background
        // padding directly.
        val sizeRatio = maxWidth.value / BASE_PRICE_SPLASH_SIZE.value
        // Only StammisPris shrinks its content: at ratio 1 the content scale is 0.848485, so a 20
        // sp style renders near 16.97 sp, while the background keeps the full ratio.
        val contentMultiplier = if (splashType == SplashType.StammisPris) STAMMIS_CONTENT_MULTIPLIER else 1f
        val contentRatio = sizeRatio * contentMultiplier

        // ContentScale.Inside lets the drawable shrink to fit the box but never grows it past its
        // intrinsic size.
        Image(
            painter = painterResource(id = getBaseImageResource(storeType, splashType, isCompact)),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .fillMaxSize()
                .padding(if (isCompact) (9 * sizeRatio).dp else 0.dp)
                .align(Alignment.Center)
        )

        SplashContent(
            splashType = splashType,
            mechanics = detailObject.parsedMechanics,
            scale = contentRatio,
            isCompact = isCompact,
            storeType = storeType,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Flags are checked in a fixed order, so an offer that is both personal and requires a loyalty
 * card becomes ForDig, and Klipp wins only when both earlier flags are false.
 */
fun OfferModels.StoreOffer.toSplashType(): SplashType = when {
    isPersonal -> SplashType.ForDig
    requiresLoyaltyCard -> SplashType.StammisPris
    isKlipp -> SplashType.Klipp
    else -> SplashType.Standard
}

/**
 * Picks one of 32 background drawables from four store types, four badge kinds and the compact
 * flag; any other store type falls back to ic_stammis_pris whatever the kind or size.
 */
@DrawableRes
private fun getBaseImageResource(storeType: StoreType, splashType: SplashType, isCompact: Boolean): Int {
    // Each inner when has no else, so it covers every SplashType case, as a when used as a value
    // must; adding a SplashType case means adding a drawable to all four branches.
    return when (storeType) {
        StoreType.MAXI -> when (splashType) {
            SplashType.Standard -> if (isCompact) R.drawable.price_splash_maxi_small else R.drawable.price_splash_maxi
            SplashType.StammisPris -> if (isCompact) R.drawable.price_splash_maxi_stammis_small else R.drawable.price_splash_maxi_stammis
            SplashType.ForDig -> if (isCompact) R.drawable.price_splash_maxi_for_you_small else R.drawable.price_splash_maxi_for_you
            SplashType.Klipp -> if (isCompact) R.drawable.price_splash_maxi_klipp_small else R.drawable.price_splash_maxi_klipp
        }

        StoreType.KVANTUM -> when (splashType) {
            SplashType.Standard -> if (isCompact) R.drawable.price_splash_kvantum_small else R.drawable.price_splash_kvantum
            SplashType.StammisPris -> if (isCompact) R.drawable.price_splash_kvantum_stammis_small else R.drawable.price_splash_kvantum_stammis
            SplashType.ForDig -> if (isCompact) R.drawable.price_splash_kvantum_for_you_small else R.drawable.price_splash_kvantum_for_you
            SplashType.Klipp -> if (isCompact) R.drawable.price_splash_kvantum_klipp_small else R.drawable.price_splash_kvantum_klipp
        }

        StoreType.SUPERMARKET -> when (splashType) {
            SplashType.Standard -> if (isCompact) R.drawable.price_splash_supermarket_small else R.drawable.price_splash_supermarket
            SplashType.StammisPris -> if (isCompact) R.drawable.price_splash_supermarket_stammis_small else R.drawable.price_splash_supermarket_stammis
            SplashType.ForDig -> if (isCompact) R.drawable.price_splash_supermarket_for_you_small else R.drawable.price_splash_supermarket_for_you
            SplashType.Klipp -> if (isCompact) R.drawable.price_splash_supermarket_klipp_small else R.drawable.price_splash_supermarket_klipp
        }

        StoreType.NARA -> when (splashType) {
            SplashType.Standard -> if (isCompact) R.drawable.price_splash_nara_small else R.drawable.price_splash_nara
            SplashType.StammisPris -> if (isCompact) R.drawable.price_splash_nara_stammis_small else R.drawable.price_splash_nara_stammis
            SplashType.ForDig -> if (isCompact) R.drawable.price_splash_nara_for_you_small else R.drawable.price_splash_nara_for_you
            SplashType.Klipp -> if (isCompact) R.drawable.price_splash_nara_klipp_small else R.drawable.price_splash_nara_klipp
        }

        else -> R.drawable.ic_stammis_pris // Fallback for other store types
    }
}

/**
 * Lays the content out in a centred Column shifted vertically by a per-kind factor times the
 * scale, then picks the layout from the content type derived from the mechanics.
 */
@Composable
private fun SplashContent(
    splashType: SplashType,
    mechanics: ParsedMechanics,
    scale: Float,
    isCompact: Boolean,
    modifier: Modifier = Modifier,
    storeType: StoreType
) {
    // Text is Colors.icaRed everywhere except Klipp badges on KVANTUM and SUPERMARKET, which use a
    // fixed colour literal instead.
    val baseTextColor = when (storeType) {
        StoreType.MAXI, StoreType.NARA -> Colors.icaRed
        StoreType.KVANTUM, StoreType.SUPERMARKET -> if (splashType is SplashType.Klipp) {
            Color(0xFFFFF30A)
        } else {
            Colors.icaRed
        }

        else -> Colors.icaRed
    }

    // Branches are tried top to bottom and the factor is multiplied by scale below; at scale 1.5 a
    // ForDig badge shifts up 3 dp, a StammisPris badge down 1.5 dp, and a Klipp badge on MAXI or
    // NARA down 6 dp.
    val textOffsetFactor =
        when {
            splashType == SplashType.StammisPris -> 1

            splashType == SplashType.ForDig -> -2

            // The Klipp splash content needs an extra offset for Maxi and Nara
            splashType == SplashType.Klipp && (storeType == StoreType.MAXI || storeType == StoreType.NARA) -> 4

            else -> 0
        }

    // The layout choice rests on deriveSplashContentType; the fields it reads from the mechanics
    // decide which of value1 to value4 are shown below.
    val contentType = deriveSplashContentType(mechanics)

    // The whole content block moves by the kind offset; each branch then adds its own scaled
    // offsets to place its pieces.
    Column(
        modifier = modifier
            .offset(y = (textOffsetFactor * scale).dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // value1 feeds prefixes and first text lines, value2 the main digits, value3 the smaller
        // trailing digits or third text line, and value4 the suffixes.
        when (contentType) {
            SplashContentType.Digits -> {
                Digits(
                    mechanics = mechanics,
                    color = baseTextColor,
                    scale = scale
                )
            }

            // The prefix moves down 4 dp and the digits up 1 dp, both scaled, closing the gap
            // between them by 5 dp at scale 1.
            SplashContentType.DigitsPrefix -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Prefix(
                        text = mechanics.value1,
                        color = baseTextColor,
                        scale = scale,
                        isCompact = isCompact,
                        modifier = Modifier
                            .offset(
                                y = (4 * scale).dp
                            )
                    )
                    Digits(
                        mechanics = mechanics,
                        color = baseTextColor,
                        scale = scale,
                        modifier = Modifier
                            .offset(
                                y = (-1 * scale).dp
                            )
                    )
                }
            }

            // Digits move down 3 dp and the suffix up 3 dp, both scaled, bringing the two rows 6
            // dp closer at scale 1.
            SplashContentType.DigitsSuffix -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Digits(
                        mechanics = mechanics,
                        color = baseTextColor,
                        scale = scale,
                        modifier = Modifier
                            .offset(
                                y = (3 * scale).dp
                            )
                    )
                    Suffix(
                        text = mechanics.value4,
                        color = baseTextColor,
                        scale = scale,
                        isCompact = isCompact,
                        modifier = Modifier
                            .offset(
                                y = (-3 * scale).dp
                            )
                    )
                }
            }

            // With three rows the prefix moves down 5 dp and the suffix up 7 dp, both scaled,
            // while the digits keep their place in the middle.
            SplashContentType.DigitsPrefixSuffix -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Prefix(
                        text = mechanics.value1,
                        color = baseTextColor,
                        scale = scale,
                        isCompact = isCompact,
                        modifier = Modifier
                            .offset(
                                y = (5 * scale).dp
                            )
                    )
                    Digits(
                        mechanics = mechanics,
                        color = baseTextColor,
                        scale = scale
                    )
                    Suffix(
                        text = mechanics.value4,
                        color = baseTextColor,
                        scale = scale,
                        isCompact = isCompact,
                        modifier = Modifier
                            .offset(
                                y = (-7 * scale).dp
                            )
                    )
                }
            }

            // Three lines of text moved down 2 dp times scale; this Dp-times-Float product equals
            // the (2 * scale).dp form used in the other branches.
            SplashContentType.Text -> {
                SplashText(
                    mechanics = mechanics,
                    color = baseTextColor,
                    scale = scale,
                    modifier = Modifier
                        .offset(
                            y = 2.dp * scale
                        )
                )
            }

            // Text lines moved down 3 dp and the suffix up 3 dp, both scaled, so the suffix sits
            // close under the text block.
            SplashContentType.TextSuffix -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SplashText(
                        mechanics = mechanics,
                        color = baseTextColor,
                        scale = scale,
                        modifier = Modifier
                            .offset(
                                y = 3.dp * scale
                            )
                    )
                    TextSuffix(
                        text = mechanics.value4,
                        color = baseTextColor,
                        scale = scale,
                        modifier = Modifier
                            .offset(
                                y = (-3 * scale).dp
                            )
                    )
                }
            }

            // Shows a fixed gift label and ignores the mechanics, moved down 1 dp times scale.
            SplashContentType.Gift -> {
                Gift(
                    color = baseTextColor,
                    scale = scale,
                    modifier = Modifier
                        .offset(
                            y = (1 * scale).dp
                        )
                )
            }
        }
    }
}

// Text composables that use ComposableFonts typography with scaling
@Composable
private fun Prefix(text: String, color: Color, scale: Float, isCompact: Boolean, modifier: Modifier = Modifier) {
    val textStyle = if (isCompact) {
        with(ComposableFonts) { ComposableFonts.typography.digitsPrefixSuffixCompact }
    } else {
        with(ComposableFonts) { ComposableFonts.typography.digitsPrefixSuffix }
    }
    // Explicit fontSize and lineHeight override those in the style, so only their scaled copies
    // take effect while the style's other attributes remain.
    val scaledFontSize = (textStyle.fontSize.value * scale).sp
    val scaledLineHeight = (textStyle.lineHeight.value * scale).sp

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = scaledFontSize,
        lineHeight = scaledLineHeight,
        style = textStyle
    )
}

/**
 * Renders the price row, split into a large part and a small part when value3 is present.
 */
@Composable
private fun Digits(mechanics: ParsedMechanics, color: Color, scale: Float, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A non-empty value3 gives two texts aligned at the top, value2 in the digitsKr style and
        // value3 in the digitsOre style; an empty value3 gives a single text.
        if (mechanics.value3.isNotEmpty()) {
            val krFontSize = (with(ComposableFonts) { ComposableFonts.typography.digitsKr }.fontSize.value * scale).sp
            val krLineHeight =
                (with(ComposableFonts) { ComposableFonts.typography.digitsKr }.lineHeight.value * scale).sp

            Text(
                text = mechanics.value2,
                color = color,
                fontSize = krFontSize,
                lineHeight = krLineHeight,
                style = with(ComposableFonts) { ComposableFonts.typography.digitsKr }
            )
            // The 0.5 dp gap and the 2 dp downward shift of the smaller digits below are not
            // multiplied by scale, so they stay the same at every badge size.
            Spacer(Modifier.width(0.5.dp))

            val oreFontSize = (with(ComposableFonts) { ComposableFonts.typography.digitsOre }.fontSize.value * scale).sp
            val oreLineHeight =
                (with(ComposableFonts) { ComposableFonts.typography.digitsOre }.lineHeight.value * scale).sp

            Text(
                text = mechanics.value3,
                modifier = Modifier
                    .offset(y = 2.dp),
                color = color,
                fontSize = oreFontSize,
                lineHeight = oreLineHeight,
                style = with(ComposableFonts) { ComposableFonts.typography.digitsOre }
            )
        } else {
            // Without value3, value2 and unitSign are joined with no separator into one text in
            // the larger style.
            val digitsKrFontSize = (with(ComposableFonts) { ComposableFonts.typography.digitsKr }.fontSize.value * scale).sp
            val digitsKrLineHeight =
                (with(ComposableFonts) { ComposableFonts.typography.digitsKr }.lineHeight.value * scale).sp

            Text(
                text = "${mechanics.value2}${mechanics.unitSign}",
                color = color,
                fontSize = digitsKrFontSize,
                lineHeight = digitsKrLineHeight,
                style = with(ComposableFonts) { ComposableFonts.typography.digitsKr }
            )
        }
    }
}

/**
 * Same as Prefix but fed with value4 by the callers, which place it under the digits.
 */
@Composable
private fun Suffix(text: String, color: Color, scale: Float, isCompact: Boolean, modifier: Modifier = Modifier) {
    val textStyle = if (isCompact) {
        with(ComposableFonts) { ComposableFonts.typography.digitsPrefixSuffixCompact }
    } else {
        with(ComposableFonts) { ComposableFonts.typography.digitsPrefixSuffix }
    }
    val scaledFontSize = (textStyle.fontSize.value * scale).sp
    val scaledLineHeight = (textStyle.lineHeight.value * scale).sp

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = scaledFontSize,
        lineHeight = scaledLineHeight,
        style = textStyle
    )
}

/**
 * Stacks value1, value2 and value3 in the same text style; the outer lines are pulled toward the
 * middle by fixed 3 dp offsets that, unlike the font sizes, do not scale.
 */
@Composable
private fun SplashText(mechanics: ParsedMechanics, color: Color, scale: Float, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each of the three lines reads the same style and scales it the same way, so all three
        // lines get the same size.
        val textFontSize1 = (with(ComposableFonts) { ComposableFonts.typography.text }.fontSize.value * scale).sp
        val textLineHeight1 = (with(ComposableFonts) { ComposableFonts.typography.text }.lineHeight.value * scale).sp

        Text(
            text = mechanics.value1,
            modifier = Modifier
                .offset(y = 3.dp),
            color = color,
            fontSize = textFontSize1,
            lineHeight = textLineHeight1,
            style = with(ComposableFonts) { ComposableFonts.typography.text }
        )

        val textFontSize2 = (with(ComposableFonts) { ComposableFonts.typography.text }.fontSize.value * scale).sp
        val textLineHeight2 = (with(ComposableFonts) { ComposableFonts.typography.text }.lineHeight.value * scale).sp

        Text(
            text = mechanics.value2,
            color = color,
            fontSize = textFontSize2,
            lineHeight = textLineHeight2,
            style = with(ComposableFonts) { ComposableFonts.typography.text }
        )

        val textFontSize3 = (with(ComposableFonts) { ComposableFonts.typography.text }.fontSize.value * scale).sp
        val textLineHeight3 = (with(ComposableFonts) { ComposableFonts.typography.text }.lineHeight.value * scale).sp

        Text(
            text = mechanics.value3,
            modifier = Modifier
                .offset(y = (-3).dp),
            color = color,
            fontSize = textFontSize3,
            lineHeight = textLineHeight3,
            style = with(ComposableFonts) { ComposableFonts.typography.text }
        )
    }
}

/**
 * Scales the textSuffix style for value4 under a SplashText block.
 */
@Composable
private fun TextSuffix(text: String, color: Color, scale: Float, modifier: Modifier = Modifier) {
    val textStyle = with(ComposableFonts) { ComposableFonts.typography.textSuffix }
    val scaledFontSize = (textStyle.fontSize.value * scale).sp
    val scaledLineHeight = (textStyle.lineHeight.value * scale).sp

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = scaledFontSize,
        lineHeight = scaledLineHeight,
        style = textStyle
    )
}

/**
 * Label comes from the label_gift string resource, so it follows the device locale, and only its
 * size depends on scale.
 */
@Composable
private fun Gift(color: Color, scale: Float, modifier: Modifier = Modifier) {
    val textStyle = with(ComposableFonts) { ComposableFonts.typography.gift }
    val scaledFontSize = (textStyle.fontSize.value * scale).sp
    val scaledLineHeight = (textStyle.lineHeight.value * scale).sp

    Text(
        text = stringResource(R.string.label_gift),
        modifier = modifier,
        color = color,
        fontSize = scaledFontSize,
        lineHeight = scaledLineHeight,
        style = textStyle
    )
}

/**
 * Renders one personal offer on a MAXI badge at 72 dp, full size.
 */
@Composable
private fun IcaNaraSplashPreview() {
    val storeType = StoreType.MAXI

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isPersonal set to true makes toSplashType return ForDig, whatever the mock's other flags
        // hold.
        IcaPriceSplash(
            detailObject = OffersMockData.offerMock.copy(isKlipp = false, isPersonal = true),
            storeType = storeType,
            modifier = Modifier.size(72.dp),
            isCompact = false
        )
    }
}

/**
 * Renders each of the four mapped store types as one row holding a 124 dp full badge and a 72 dp
 * compact badge.
 */
@Composable
private fun IcaPriceSplashPreview() {
    val allStoreTypes = listOf(
        StoreType.MAXI,
        StoreType.KVANTUM,
        StoreType.SUPERMARKET,
        StoreType.NARA
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        allStoreTypes.forEach { storeType ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // isKlipp is cleared, so the kind is ForDig, StammisPris or Standard, decided by
                // the mock's other two flags.
                IcaPriceSplash(
                    detailObject = OffersMockData.offerMock.copy(isKlipp = false),
                    storeType = storeType,
                    modifier = Modifier.size(124.dp),
                    isCompact = false
                )

                IcaPriceSplash(
                    detailObject = OffersMockData.offerMock.copy(isKlipp = false),
                    storeType = storeType,
                    modifier = Modifier.size(72.dp),
                    isCompact = true
                )
            }
        }
    }
}

/**
 * Puts the mock offer next to a copy that requires a loyalty card, full and compact, for each
 * store type.
 */
@Composable
private fun IcaPriceSplashStammisAndForYouPreview() {
    val allStoreTypes = listOf(
        StoreType.MAXI,
        StoreType.KVANTUM,
        StoreType.SUPERMARKET,
        StoreType.NARA
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        allStoreTypes.forEach { storeType ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IcaPriceSplash(
                    detailObject = OffersMockData.offerMock,
                    storeType = storeType,
                    modifier = Modifier.size(124.dp),
                    isCompact = false
                )

                IcaPriceSplash(
                    detailObject = OffersMockData.offerMock,
                    storeType = storeType,
                    modifier = Modifier.size(72.dp),
                    isCompact = true
                )

                // Setting requiresLoyaltyCard yields StammisPris only if the mock's isPersonal is
                // false, since toSplashType checks isPersonal first.
                IcaPriceSplash(
                    detailObject = OffersMockData.offerMock.copy(requiresLoyaltyCard = true),
                    storeType = storeType,
                    modifier = Modifier.size(124.dp),
                    isCompact = false
                )

                IcaPriceSplash(
                    detailObject = OffersMockData.offerMock.copy(requiresLoyaltyCard = true),
                    storeType = storeType,
                    modifier = Modifier.size(72.dp),
                    isCompact = true
                )
            }
        }
    }
}
