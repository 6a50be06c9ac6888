/*
 * Draws an offer's price splash: a background image chosen by store and offer kind, with the
 * parsed price mechanics laid over it and everything scaled to the width it is given. The public
 * composable picks a SplashType from the offer's flags and measures its own width to get a scale
 * factor. It passes both to getBaseImageResource for the drawable and to SplashContent for the
 * overlay. SplashContent chooses a layout from the mechanics' type and which value fields are
 * filled, then composes the private pieces Prefix, Digits, Suffix, Text, TextSuffix and Gift, each
 * multiplying its typography's font size and line height by that factor. The previews render
 * sample offers at 95 dp and 150 dp.
 */
package se.valsanix.mss.ui.common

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.shoppinglists.models.ParsedMechanics
import se.valsanix.mss.ui.preview.offerdetails.offerMock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics1Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics2Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics3Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics4Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics5Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics6Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics7Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics8Mock
import se.valsanix.mss.ui.preview.offerdetails.parsedMechanics9Mock
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.digitsKr
import se.valsanix.mss.ui.theme.digitsOre
import se.valsanix.mss.ui.theme.digitsPrefixSuffix
import se.valsanix.mss.ui.theme.digitsPrefixSuffixCompact
import se.valsanix.mss.ui.theme.gift
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.text
import se.valsanix.mss.ui.theme.textSuffix

/**
 * Width at which the scale factor is exactly 1, so typography sizes and the scaled offsets are
 * used as written for an 85 dp splash; a 170 dp splash doubles them.
 */
val BASE_PRICE_SPLASH_SIZE = 85.dp

/**
 * Renders nothing at all when offer.parsedMechanics is null, not even the background image. The
 * scale factor follows the maximum width that modifier and parent allow. isCompact insets the
 * image and switches prefix and suffix text to the compact style.
 */
@Composable
fun IcaPriceSplash(
    offer: OfferData.Offer,
    storeType: StoreType,
    modifier: Modifier = Modifier,
    isCompact: Boolean = false
) {
    offer.parsedMechanics?.let { parsedMechanics ->
        val offerType = when {
            // The branches are checked in order, so a personal offer wins even if it also requires
            // a loyalty card, and Standard is used only when neither flag is set. isSelfScan never
            // changes the group, it only picks its Selfscan twin; e.g. isPersonal false,
            // requiresLoyaltyCard true, isSelfScan true gives StammisPrisSelfscan.
            offer.isPersonal -> if (offer.isSelfScan) SplashType.ForDigSelfscan else SplashType.ForDig
            offer.requiresLoyaltyCard -> if (offer.isSelfScan) SplashType.StammisPrisSelfscan else SplashType.StammisPris
            else -> if (offer.isSelfScan) SplashType.StandardSelfscan else SplashType.Standard
        }

        // BoxWithConstraints exposes maxWidth during composition. The image and the content are
        // stacked siblings, and the image comes first so the text is drawn on top of it.
        BoxWithConstraints (modifier = modifier) {
            // Everything inside the splash is sized relative to the base splash size
            val scaleFactor = maxWidth / BASE_PRICE_SPLASH_SIZE

            // Decorative, so it has no content description. In compact mode it is inset by 9 dp
            // times the scale: at a 95 dp width scaleFactor is 95/85 ≈ 1.118, so the inset is
            // about 10 dp per side.
            Image(
                painter = painterResource(getBaseImageResource(storeType, offerType)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(if (isCompact) 9.dp * scaleFactor else 0.dp)
                    .align(Alignment.Center)
            )

            // Gets the same scale factor whether or not the compact padding shrank the image, so
            // the overlay text is not reduced by that inset.
            SplashContent(
                offerType,
                parsedMechanics,
                scaleFactor,
                isCompact,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Each Selfscan variant shares the drawable of its plain counterpart. Both when blocks are
 * expressions without else, so adding a StoreType or SplashType value stops compilation until it
 * is mapped here.
 */
private fun getBaseImageResource(
    storeType: StoreType,
    splashType: SplashType
): Int {
    return when (storeType) {
        StoreType.Kvantum -> when (splashType) {
            SplashType.ForDig, SplashType.ForDigSelfscan -> R.drawable.ic_ps_for_dig_kvantum
            SplashType.StammisPris, SplashType.StammisPrisSelfscan -> R.drawable.ic_ps_stammispris_kvantum
            SplashType.Standard, SplashType.StandardSelfscan -> R.drawable.ic_ps_standard_kvantum
        }

        StoreType.Maxi -> when (splashType) {
            SplashType.ForDig, SplashType.ForDigSelfscan -> R.drawable.ic_ps_for_dig_maxi
            SplashType.StammisPris, SplashType.StammisPrisSelfscan -> R.drawable.ic_ps_stammispris_maxi
            SplashType.Standard, SplashType.StandardSelfscan -> R.drawable.ic_ps_standard_maxi
        }

        StoreType.Nara -> when (splashType) {
            SplashType.ForDig, SplashType.ForDigSelfscan -> R.drawable.ic_ps_for_dig_nara
            SplashType.StammisPris, SplashType.StammisPrisSelfscan -> R.drawable.ic_ps_stammispris_nara
            SplashType.Standard, SplashType.StandardSelfscan -> R.drawable.ic_ps_standard_nara
        }

        StoreType.Supermarket -> when (splashType) {
            SplashType.ForDig, SplashType.ForDigSelfscan -> R.drawable.ic_ps_for_dig_supermarket
            SplashType.StammisPris, SplashType.StammisPrisSelfscan -> R.drawable.ic_ps_stammispris_supermarket
            SplashType.Standard, SplashType.StandardSelfscan -> R.drawable.ic_ps_standard_supermarket
        }
    }
}

@Composable
private fun SplashContent(
    splashType: SplashType,
    mechanics: ParsedMechanics,
    scaleFactor: Float,
    isCompact: Boolean,
    modifier: Modifier = Modifier
) {
    // Every piece below is drawn in the same scheme colour read from LocalIcaColors. In the
    // offsetY condition && binds tighter than ||, so it is true for every type except ForDig and
    // ForDigSelfscan. Those two get offsetY 1, which is one scaled dp, about 1.76 dp at a 150 dp
    // width.
    val colorScheme = LocalIcaColors.current
    // Only the "for dig" splashes shift their content slightly downwards
    val offsetY = if (splashType == SplashType.StammisPris
        || splashType == SplashType.StammisPrisSelfscan
        || splashType != SplashType.ForDig
        && splashType != SplashType.ForDigSelfscan
    ) 0 else 1

    // Chooses the layout from which fields are filled. For Standard, value1 goes to Prefix, value4
    // to Suffix and value2/value3 to Digits; for MultiLine, value4 adds a suffix under the three
    // text lines. Example: Standard with value1 set and value4 empty selects DigitsPrefix. The
    // when has no else, so a new ParsedMechanics.Type must be handled here.
    val type = when (mechanics.type) {
        ParsedMechanics.Type.Standard -> {
            when {
                // Checked before the single-field cases, because a mechanics with both fields
                // would otherwise be caught by the prefix-only case.
                mechanics.value1.isNotEmpty() && mechanics.value4.isNotEmpty() -> SplashContentType.DigitsPrefixSuffix
                mechanics.value1.isNotEmpty() -> SplashContentType.DigitsPrefix
                mechanics.value4.isNotEmpty() -> SplashContentType.DigitsSuffix
                else -> SplashContentType.Digits
            }
        }

        ParsedMechanics.Type.MultiLine -> {
            if (mechanics.value4.isNotEmpty()) {
                SplashContentType.TextSuffix
            } else {
                SplashContentType.Text
            }
        }

        ParsedMechanics.Type.Gift -> SplashContentType.Gift
    }

    // offset only moves where the column is placed, not its measured size, so centring in the box
    // is computed on the unshifted content.
    Column(
        modifier = modifier.offset(y = offsetY * scaleFactor.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (type) {
            SplashContentType.Digits -> Digits(mechanics, colorScheme.brandICAStammisRed, scaleFactor)

            // The per-line offsets pull the lines toward each other: the prefix moves down 4 and
            // the digits up 1 scaled dp, about 4.47 and 1.12 dp at a 95 dp splash.
            SplashContentType.DigitsPrefix -> Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Prefix(
                    mechanics.value1,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    isCompact,
                    Modifier.offset(y = 4 * scaleFactor.dp)
                )
                Digits(
                    mechanics,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    Modifier.offset(y = -1 * scaleFactor.dp)
                )
            }

            // The prefix moves down 5 and the suffix up 7 scaled dp while the digits row stays
            // put, closing the gaps around the large digits. At a 150 dp width (scaleFactor ≈
            // 1.765) that is about 8.8 and 12.4 dp.
            SplashContentType.DigitsPrefixSuffix -> Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Prefix(
                    mechanics.value1,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    isCompact,
                    Modifier.offset(y = 5 * scaleFactor.dp)
                )
                Digits(mechanics, colorScheme.brandICAStammisRed, scaleFactor)
                Suffix(
                    mechanics.value4,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    isCompact,
                    Modifier.offset(y = -7 * scaleFactor.dp)
                )
            }

            // The digits move down 3 and the suffix up 3 scaled dp, so the two lines end up 6
            // scaled dp closer than their line boxes alone would place them.
            SplashContentType.DigitsSuffix -> Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Digits(
                    mechanics,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    Modifier.offset(y = 3 * scaleFactor.dp)
                )
                Suffix(
                    mechanics.value4,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    isCompact,
                    Modifier.offset(y = -3 * scaleFactor.dp)
                )
            }

            // Resolves to the private Text(ParsedMechanics, …) overload below, not the material
            // Text, because of the argument types.
            SplashContentType.Text -> Text(mechanics, colorScheme.brandICAStammisRed, scaleFactor)

            SplashContentType.TextSuffix -> Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same private overload. Its offset is written as 2.dp * scaleFactor, which gives
                // the same Dp as the 2 * scaleFactor.dp form used elsewhere.
                Text(
                    mechanics,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    Modifier.offset(y = 2.dp * scaleFactor)
                )
                TextSuffix(
                    mechanics.value4,
                    colorScheme.brandICAStammisRed,
                    scaleFactor,
                    Modifier.offset(y = -3 * scaleFactor.dp)
                )
            }

            // Moves down one more scaled dp on top of the column's own offsetY, whatever the
            // splash type.
            SplashContentType.Gift -> Gift(colorScheme.brandICAStammisRed, scaleFactor, Modifier.offset(y = 1 * scaleFactor.dp))
        }
    }
}

/**
 * Has the same body as Suffix. isCompact only swaps in the compact style, whose font size and line
 * height are then multiplied by the scale factor. The style's .value is in sp, so e.g. a 12 sp
 * style at scaleFactor 1.765 becomes about 21.2 sp; these explicit sizes override the ones in
 * style.
 */
@Composable
private fun Prefix(
    prefix: String,
    color: Color,
    scaleFactor: Float,
    isCompact: Boolean,
    modifier: Modifier = Modifier
) {
    val textStyle = if (isCompact) mssTypography.digitsPrefixSuffixCompact else mssTypography.digitsPrefixSuffix

    Text(
        text = prefix,
        modifier = modifier,
        color = color,
        fontSize = textStyle.fontSize.value.times(scaleFactor).sp,
        lineHeight = textStyle.lineHeight.value.times(scaleFactor).sp,
        style = textStyle
    )
}

/**
 * Draws value2 in the digitsKr style. If value3 is non-empty it follows in the smaller digitsOre
 * style; otherwise unitSign is appended to value2 in one Text. Example: value2 "25" and value3
 * "90" draw "25" then "90"; with value3 empty, value2 is drawn directly followed by unitSign.
 */
@Composable
private fun Digits(
    mechanics: ParsedMechanics,
    color: Color,
    scaleFactor: Float,
    modifier: Modifier = Modifier
) {
    // Top alignment lines up the tops of the two text boxes, so the smaller second part sits at
    // the top edge beside the larger one.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
        if (mechanics.value3.isNotEmpty()) {
            val digitsKrTypo = mssTypography.digitsKr
            Text(
                text = mechanics.value2,
                color = color,
                fontSize = digitsKrTypo.fontSize.value.times(scaleFactor).sp,
                lineHeight = digitsKrTypo.lineHeight.value.times(scaleFactor).sp,
                style = digitsKrTypo
            )
            // This spacer width and the 2 dp offset below are fixed and not multiplied by
            // scaleFactor, so they keep the same size at every splash width.
            Spacer(modifier = Modifier.width(0.5.dp))
            val digitsOreTypo = mssTypography.digitsOre
            Text(
                text = mechanics.value3,
                modifier = Modifier.offset(y = 2.dp),
                color = color,
                fontSize = digitsOreTypo.fontSize.value.times(scaleFactor).sp,
                lineHeight = digitsOreTypo.lineHeight.value.times(scaleFactor).sp,
                style = digitsOreTypo
            )
        } else {
            val digitsKrTypo = mssTypography.digitsKr
            Text(
                text = "${mechanics.value2}${mechanics.unitSign}",
                color = color,
                fontSize = digitsKrTypo.fontSize.value.times(scaleFactor).sp,
                lineHeight = digitsKrTypo.lineHeight.value.times(scaleFactor).sp,
                style = digitsKrTypo
            )
        }
    }
}

/**
 * Styled exactly like Prefix. Callers place it below the digits and pull it up with a negative
 * offset.
 */
@Composable
private fun Suffix(
    suffix: String,
    color: Color,
    scaleFactor: Float,
    isCompact: Boolean,
    modifier: Modifier = Modifier
) {
    val textStyle = if (isCompact) mssTypography.digitsPrefixSuffixCompact else mssTypography.digitsPrefixSuffix

    Text(
        text = suffix,
        modifier = modifier,
        color = color,
        fontSize = textStyle.fontSize.value.times(scaleFactor).sp,
        lineHeight = textStyle.lineHeight.value.times(scaleFactor).sp,
        style = textStyle
    )
}

/**
 * Shares its name with the material Text it calls; the inner calls pass text as a String, so they
 * resolve to the material version. It draws value1, value2 and value3 as three centred lines in
 * one style, with the first pushed down and the last pulled up by a fixed, unscaled 3 dp to
 * tighten the block. An empty field still gets its own Text.
 */
@Composable
private fun Text(mechanics: ParsedMechanics, color: Color, scaleFactor: Float, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        val textTypo = mssTypography.text
        Text(
            text = mechanics.value1,
            modifier = Modifier.offset(y = 3.dp),
            color = color,
            fontSize = textTypo.fontSize.value.times(scaleFactor).sp,
            lineHeight = textTypo.lineHeight.value.times(scaleFactor).sp,
            style = textTypo
        )
        Text(
            text = mechanics.value2,
            color = color,
            fontSize = textTypo.fontSize.value.times(scaleFactor).sp,
            lineHeight = textTypo.lineHeight.value.times(scaleFactor).sp,
            style = textTypo
        )
        Text(
            text = mechanics.value3,
            modifier = Modifier.offset(y = (-3).dp),
            color = color,
            fontSize = textTypo.fontSize.value.times(scaleFactor).sp,
            lineHeight = textTypo.lineHeight.value.times(scaleFactor).sp,
            style = textTypo
        )
    }
}

/**
 * Used only by the TextSuffix layout, with its own textSuffix style scaled like the other pieces.
 */
@Composable
private fun TextSuffix(
    suffix: String,
    color: Color,
    scaleFactor: Float,
    modifier: Modifier = Modifier
) {
    val textSuffixTypo = mssTypography.textSuffix

    Text(
        text = suffix,
        modifier = modifier,
        color = color,
        fontSize = textSuffixTypo.fontSize.value.times(scaleFactor).sp,
        lineHeight = textSuffixTypo.lineHeight.value.times(scaleFactor).sp,
        style = textSuffixTypo
    )
}

/**
 * Uses no mechanics field: the label comes from the offer_gift string resource, so it follows the
 * current locale configuration.
 */
@Composable
private fun Gift(color: Color, scaleFactor: Float, modifier: Modifier = Modifier) {
    val giftTypo = mssTypography.gift
    Text(
        text = stringResource(R.string.offer_gift),
        modifier = modifier,
        color = color,
        fontSize = giftTypo.fontSize.value.times(scaleFactor).sp,
        lineHeight = giftTypo.lineHeight.value.times(scaleFactor).sp,
        style = giftTypo
    )
}


/**
 * Shows nine sample mechanics at 95 dp, where scaleFactor is 95/85 ≈ 1.118. Where the copy sets
 * requiresLoyaltyCard and isSelfScan to false, the splash type depends only on the mock's
 * isPersonal flag; the other entries keep the mock's own flags.
 */
@Preview
@Composable
fun IcaPriceSplashForDigPreview() {
    Column(modifier = Modifier.width(200.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        IcaPriceSplash(
            offerMock.copy(requiresLoyaltyCard = false, isSelfScan = false, parsedMechanics = parsedMechanics1Mock),
            StoreType.Nara,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics2Mock),
            StoreType.Supermarket,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics3Mock),
            StoreType.Kvantum,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics4Mock),
            StoreType.Maxi,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(requiresLoyaltyCard = false, isSelfScan = false, parsedMechanics = parsedMechanics5Mock),
            StoreType.Nara,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(requiresLoyaltyCard = false, isSelfScan = false, parsedMechanics = parsedMechanics6Mock),
            StoreType.Nara,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics7Mock),
            StoreType.Nara,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics8Mock),
            StoreType.Nara,
            modifier = Modifier.size(95.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics9Mock),
            StoreType.Nara,
            modifier = Modifier.size(95.dp)
        )
    }
}

/**
 * Shows the first five samples at 150 dp (scaleFactor ≈ 1.765), where both the scaled sizes and
 * the fixed dp offsets can be checked at a larger width.
 */
@Preview
@Composable
fun IcaPriceSplashBIG1Preview() {
    Column(modifier = Modifier.width(200.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        IcaPriceSplash(
            offerMock.copy(requiresLoyaltyCard = false, isSelfScan = false, parsedMechanics = parsedMechanics1Mock),
            StoreType.Nara,
            modifier = Modifier.size(150.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics2Mock),
            StoreType.Supermarket,
            modifier = Modifier.size(150.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics3Mock),
            StoreType.Kvantum,
            modifier = Modifier.size(150.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics4Mock),
            StoreType.Maxi,
            modifier = Modifier.size(150.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics5Mock),
            StoreType.Nara,
            modifier = Modifier.size(150.dp)
        )
    }
}

/**
 * Shows samples 6 to 9 at 150 dp, completing the set that IcaPriceSplashBIG1Preview starts.
 */
@Preview
@Composable
fun IcaPriceSplashBIG2Preview() {
    Column(modifier = Modifier.width(200.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        IcaPriceSplash(
            offerMock.copy(requiresLoyaltyCard = false, isSelfScan = false, parsedMechanics = parsedMechanics6Mock),
            StoreType.Nara,
            modifier = Modifier.size(150.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics7Mock),
            StoreType.Nara,
            modifier = Modifier.size(150.dp)
        )
        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics8Mock),
            StoreType.Nara,
            modifier = Modifier.size(150.dp)
        )

        IcaPriceSplash(
            offerMock.copy(parsedMechanics = parsedMechanics9Mock),
            StoreType.Nara,
            modifier = Modifier.size(150.dp)
        )
    }
}
