/*
 * Draws a design-system badge in one of four forms: a coloured pill with text (indicator or
 * large), a plain coloured dot (small, or medium with blank text), or a dot beside a label
 * (medium). Badge is the single entry point and picks one private composable, checking the
 * indicator flag first and then the size. Fill and text colours come from BadgeColors, keyed by
 * type and variant against the current colour set. A medium badge shares one MutableState between
 * each word's Text and the dot's Box, so the measured text height sets the box the dot is centred
 * in.
 */
package se.valsanix.ids.components.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.ids.common.BadgeColors
import se.valsanix.ids.common.Circle
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * The indicator flag takes priority, so when it is true both size and position are ignored. SMALL
 * ignores text and position, LARGE ignores position, and any other Size value throws
 * IllegalArgumentException.
 */
@Composable
public fun Badge(
    modifier: Modifier = Modifier,
    text: String = "",
    size: Size = Size.MEDIUM,
    indicator: Boolean = false,
    type: BadgeType = BadgeType.POSITIVE,
    variant: BadgeVariant = BadgeVariant.STRONG,
    position: BadgePosition = BadgePosition.End,
) {
    // Indicator badge
    if (indicator) {
        IndicatorBadge(
            modifier = modifier,
            text = text,
            badgeType = type,
            variant = variant,
        )

        // Without this early return, the size dispatch below would also run and draw a second
        // badge after the indicator pill.
        return
    }

    when (size) {
        Size.SMALL -> SmallBadge(
            modifier = modifier,
            type = type,
            variant = variant,
        )

        Size.MEDIUM -> MediumBadge(
            modifier = modifier,
            text = text,
            position = position,
            type = type,
            variant = variant,
        )

        Size.LARGE -> LargeBadge(
            modifier = modifier,
            text = text,
            type = type,
            variant = variant,
        )

        else -> throw IllegalArgumentException("Illegal Size: $size")
    }
}

/**
 * Draws a rounded pill whose fill and text colours both come from BadgeColors, using the 2XSmall
 * body typography. The text is drawn even when empty, so an empty string still gives a pill sized
 * by the padding and one line height.
 */
@Composable
public fun IndicatorBadge(modifier: Modifier, text: String, badgeType: BadgeType, variant: BadgeVariant) {
    val iCaColors = icaColors.current
    val badgeColor = BadgeColors.getBadgeColor(badgeType, variant, iCaColors)
    val badgeTextColor = BadgeColors.getBadgeTextColor(badgeType, variant, iCaColors)

    // Background is applied before padding, so the fill covers the 6dp by 2dp padded area around
    // the text and not only the glyphs.
    return Box(
        modifier = modifier
            .background(
                color = badgeColor,
                shape = RoundedCornerShape(IcaCornerRadius.radiusRound),
            ).padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            overflow = TextOverflow.Visible,
            style = TextStyle(
                color = badgeTextColor,
                fontSize = FontSizes.body2XSmallFontSize,
                fontWeight = FontWeights.body2XSmallFontWeight,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = LineHeights.body2XSmallLineHeight,
            ),
        )
    }
}

/**
 * Draws only a small coloured dot with no text. Its colour comes from IcaTheme.colors instead of
 * the icaColors composition local used by the other badges.
 */
@Composable
private fun SmallBadge(modifier: Modifier = Modifier, type: BadgeType, variant: BadgeVariant) {
    return Circle(
        modifier = modifier,
        color = BadgeColors.getBadgeColor(type, variant, IcaTheme.colors),
        size = Size.SMALL,
    )
}

/**
 * Draws a dot with a label that can wrap. Each word is a separate FlowRow item, so lines can break
 * between words while the dot stays as its own item before or after the words.
 */
@Composable
private fun MediumBadge(
    modifier: Modifier,
    text: String,
    position: BadgePosition = BadgePosition.End,
    type: BadgeType,
    variant: BadgeVariant,
) {
    val iCaColors: IcaColors = icaColors.current
    val badgeColor = BadgeColors.getBadgeColor(type, variant, iCaColors)

    val spacing = 8.dp
    val density = LocalDensity.current
    // Height of the rendered label text, so the dot can be centred beside it
    val textHeight = remember { mutableStateOf(0.dp) }
    // Whitespace-only text falls back to a bare medium dot. For example, "  " trims to empty and
    // shows just the dot. The remembered height state is created above this check, so the same
    // remember call runs on both paths.
    if (text.trim().isEmpty()) {
        return Circle(
            modifier = modifier,
            color = badgeColor,
            size = Size.MEDIUM,
        )
    }
    Box(
        modifier = modifier,
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.Start,
        ) {
            if (position == BadgePosition.Start) {
                // Splitting on a single space keeps empty pieces: "Text  Label" gives ["Text", "",
                // "Label"], and the empty piece renders as a lone space. Leading spaces also
                // survive, because trim is only used for the emptiness check.
                text.split(" ").forEach {
                    MediumBadgeText(
                        density,
                        iCaColors,
                        textHeight,
                        it,
                    )
                }
                // A Spacer with start padding takes up that padding as its width, which puts an
                // 8dp gap between the text and the dot.
                Spacer(
                    modifier = Modifier.padding(start = spacing),
                )
            }
            // The box height follows the measured text height. It is 0.dp until the first word
            // reports its size, and that state write triggers recomposition at the real height,
            // where the dot is centred.
            Box(
                modifier = Modifier
                    .height(textHeight.value)
                    .wrapContentWidth(),
            ) {
                Circle(
                    modifier = Modifier.align(Alignment.Center),
                    color = badgeColor,
                    size = Size.MEDIUM,
                )
            }
            // For End, the dot comes first and the words follow it, which is the reverse of the
            // Start branch above.
            if (position == BadgePosition.End) {
                Spacer(
                    modifier = Modifier.padding(start = spacing),
                )
                text.split(" ").forEach {
                    MediumBadgeText(
                        density,
                        iCaColors,
                        textHeight,
                        it,
                    )
                }
            }
        }
    }
}

/**
 * Draws one word and writes its rendered height, converted from pixels to dp with the given
 * density, into the shared state. Every word writes to the same state, so the last reported height
 * wins.
 */
@Composable
private fun MediumBadgeText(
    density: Density,
    iCaColors: IcaColors,
    textHeight: MutableState<Dp>,
    it: String,
) {
    // A trailing space is added so adjacent word items keep a visible gap. "Text" is drawn as
    // "Text ".
    Text(
        text = "$it ",
        modifier = Modifier.onSizeChanged {
            textHeight.value = it.height.toDp(density)
        },
        overflow = TextOverflow.Visible,
        style = TextStyle(
            color = iCaColors.foregroundPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        ),
    )
}

/**
 * Works like IndicatorBadge but with 8dp by 4dp padding and bodySmall typography, so the pill is
 * larger.
 */
@Composable
private fun LargeBadge(modifier: Modifier, text: String, type: BadgeType, variant: BadgeVariant) {
    val iCaColors: IcaColors = icaColors.current
    val badgeColor = BadgeColors.getBadgeColor(type, variant, iCaColors)
    val badgeTextColor = BadgeColors.getBadgeTextColor(type, variant, iCaColors)

    return Box(
        modifier = modifier
            .background(
                color = badgeColor,
                shape = RoundedCornerShape(IcaCornerRadius.radiusRound),
            ).padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            overflow = TextOverflow.Visible,
            style = TextStyle(
                color = badgeTextColor,
                fontSize = FontSizes.bodySmallFontSize,
                fontWeight = FontWeights.bodySmallFontWeight,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = LineHeights.bodySmallLineHeight,
            ),
        )
    }
}

// Preview
@Preview
@Composable
internal fun PreviewBadges() {
    // Lays out every BadgeType and BadgeVariant combination in three sections: dots, medium
    // labels, and large pills beside indicator pills.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // First section: each type and variant row shows SMALL and MEDIUM with empty text, so both
        // render as plain dots.
        BadgeType.entries.forEach { badgeType: BadgeType ->
            BadgeVariant.entries.forEach { badgeVariant: BadgeVariant ->
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        listOf(Size.SMALL, Size.MEDIUM).forEach {
                            Badge(
                                modifier = Modifier.padding(bottom = 8.dp),
                                text = "",
                                size = it,
        indicator = false,
        type = badgeType,
        variant = badgeVariant,
    )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Second section: each combination shows a medium labelled badge with the dot at End and
        // then at Start.
        BadgeType.entries.forEach { badgeType: BadgeType ->
            BadgeVariant.entries.forEach { badgeVariant: BadgeVariant ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            listOf(BadgePosition.End, BadgePosition.Start).forEach {
                Badge(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = "Text Label",
                    size = Size.MEDIUM,
                    indicator = false,
                    type = badgeType,
                    variant = badgeVariant,
                    position = it,
                )
            }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Third section: a column of large labelled pills next to a column of numbered indicator
        // pills, 32dp apart.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BadgeType.entries.forEach { badgeType: BadgeType ->
                    BadgeVariant.entries.forEach { badgeVariant: BadgeVariant ->
                        Badge(
                            modifier = Modifier.padding(bottom = 16.dp),
                            text = "Text Label",
                            size = Size.LARGE,
        indicator = false,
        type = badgeType,
        variant = badgeVariant,
        position = BadgePosition.Start,
    )
                    }
                }
            }
            Spacer(modifier = Modifier.width(32.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The counter is pre-incremented before each use, so the first combination shows
                // "1" and the numbers count up through every type and variant pair.
                var index = 0
                BadgeType.entries.forEach { badgeType: BadgeType ->
                    BadgeVariant.entries.forEach { badgeVariant: BadgeVariant ->
                        Badge(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = (++index).toString(),
                    size = Size.LARGE,
                    indicator = true,
                    type = badgeType,
                    variant = badgeVariant,
                    position = BadgePosition.Start,
                )
                    }
                }
            }
        }
    }
}
