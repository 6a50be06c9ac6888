/*
 * Renders a bonus card as a bordered surface holding a row. On the left is a fixed-size tinted
 * blob showing the amount and unit, and on the right is a column with the title and details text.
 * BonusCard checks the amount, then passes amount, unit, theme and used flag down to
 * BonusCardValueBlob, which picks colours and font sizes from them. The used flag takes precedence
 * over the theme, switching all text and the blob fill to disabled colours.
 */
package se.valsanix.ids.components.cards.bonuscard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.components.IcaSurface
import se.valsanix.ids.fonts.icaRubrikFamilyBlack
import se.valsanix.ids.foundation.sizes.IcaBorders
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.sizes.IcaSpacing
import se.valsanix.ids.foundation.typography.IcaTextStyles
import se.valsanix.ids.theme.icaColors

/**
 * ICA Bonus Card — shows bonus value with brand-colored "blob" and details.
 *
 * @param value - The bonus amount (0–9999).
 * @param title - Bonus category title (e.g. "Bonus från ICA" or "Bonus från Apotek Hjärtat").
 * @param detailsText - Supporting text (e.g. "Giltig t.o.m. 2025-03-15").
 * @param unit - Unit label next to the amount (default "kr").
 * @param theme - [BonusCardTheme.Default] (ICA brand) or [BonusCardTheme.ApotekHjartat].
 * @param used - If true, renders in disabled/used state.
 * @param modifier - Modifier from parent.
 */
@Composable
fun BonusCard(
    modifier: Modifier = Modifier,
    value: Int,
    title: String,
    detailsText: String,
    unit: String = "kr",
    theme: BonusCardTheme = BonusCardTheme.Default,
    used: Boolean = false,
) {
    // Throws IllegalArgumentException for amounts outside 0..9999, so a negative or five-digit
    // value fails before anything is composed.
    require(value in 0..9999) { "BonusCard: value must be in 0..9999, was $value" }
    val colors = icaColors.current

    IcaSurface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(IcaCornerRadius.radiusMedium),
        color = colors.surfaceDefault,
        border = BorderStroke(IcaBorders.borderThin, colors.borderSubtle),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = IcaSpacing.spacingXL,
                    vertical = IcaSpacing.spacingLG,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.4184f.dp),
        ) {
            // The unit label is passed as the blob's title parameter, so the amount and unit are
            // drawn together inside the blob while the card title goes to the text column.
            BonusCardValueBlob(value = value, title = unit, theme = theme, used = used)

            // Weight 1f gives this column all the row width left after the 108 dp blob and the
            // gap, so long titles wrap beside the blob instead of pushing it aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.5f.dp),
            ) {
                // Title uses the primary colour and details the secondary colour; both switch to
                // the disabled colour when used is true.
                Text(
                    text = title,
                    style = IcaTextStyles.TextRegularSMBold,
                    color = if (used) colors.foregroundDisabled else colors.foregroundPrimary,
                )
                Text(
                    text = detailsText,
                    style = IcaTextStyles.TextRegularXXS,
                    color = if (used) colors.foregroundDisabled else colors.foregroundSecondary,
                )
            }
        }
    }
}

@Composable
private fun BonusCardValueBlob(
    value: Int,
    title: String,
    theme: BonusCardTheme,
    used: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = icaColors.current
    // True for 1000 and above; for example 9999 selects 34 dp and 21 dp below, while 150 keeps 40
    // dp and 25 dp.
    val isThreeDigit = value >= 1000

    // Used is checked first, so a used card shows disabled colours whatever its theme; otherwise
    // BonusCardTheme.ApotekHjartat gets its on-fill colour and any other theme falls back to the
    // default brand red.
    val foreground = when {
        used -> colors.foregroundDisabled
        theme == BonusCardTheme.ApotekHjartat -> colors.brandApoteketHjartatOnFill
        else -> colors.brandICAStammisRed
    }
    // Same precedence for the blob fill: disabled fill when used, the theme's fill for
    // ApotekHjartat, and the default brand pink for any other theme.
    val fill = when {
        used -> colors.fillDisabled
        theme == BonusCardTheme.ApotekHjartat -> colors.brandApoteketHjartatFill
        else -> colors.brandICAStammisPink
    }

    // Sizes are given in dp and turned into sp with the current density; that conversion divides
    // by the font scale, so the rendered digits keep their dp size even when system text is
    // enlarged and stay within the fixed 108 by 80 dp blob.
    val valueFontSize = if (isThreeDigit) 34.dp else 40.dp
    val titleFontSize = if (isThreeDigit) 21.dp else 25.dp

    Box(
        modifier = modifier
            .width(108.dp)
            .height(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the drawable over the whole box, ignoring its aspect ratio, and the
        // tint recolours it with the fill chosen above; with no content description, the Text
        // children carry the readable content.
        Image(
            painter = painterResource(R.drawable.ids_bonus_value_blob),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(fill),
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(2.5f.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // alignByBaseline on both texts puts the larger amount and smaller unit on one shared
            // baseline, overriding the row's Top alignment for these two children.
            Text(
                text = value.toString(),
                modifier = Modifier.alignByBaseline(),
                color = foreground,
                fontSize = with(LocalDensity.current) { valueFontSize.toSp() },
                fontWeight = FontWeight.W900,
                fontFamily = icaRubrikFamilyBlack,
            )
            Text(
                text = title,
                modifier = Modifier.alignByBaseline(),
                color = foreground,
                fontSize = with(LocalDensity.current) { titleFontSize.toSp() },
                fontWeight = FontWeight.W900,
                fontFamily = icaRubrikFamilyBlack,
            )
        }
    }
}

/**
 * Default theme in its normal state with a three-digit amount, which keeps the larger font sizes.
 */
@Preview
@Composable
fun BonusCardDefaultPreview() {
    BonusCard(
        value = 150,
        title = "Bonus från ICA",
        detailsText = "Giltig t.o.m. 2025-03-15",
    )
}

/**
 * Same card with used set, showing the disabled colours that replace the default theme's.
 */
@Preview
@Composable
fun BonusCardUsedPreview() {
    BonusCard(
        value = 150,
        title = "Bonus från ICA",
        detailsText = "Giltig t.o.m. 2025-03-15",
        used = true,
    )
}

/**
 * ApotekHjartat theme in its normal state, using that theme's fill and on-fill colours.
 */
@Preview
@Composable
fun BonusCardApotekPreview() {
    BonusCard(
        value = 50,
        title = "Bonus från Apotek Hjärtat",
        detailsText = "Giltig t.o.m. 2025-06-30",
        theme = BonusCardTheme.ApotekHjartat,
    )
}

/**
 * ApotekHjartat theme with used set; the result matches the used default card, because used is
 * checked before theme.
 */
@Preview
@Composable
fun BonusCardApotekUsedPreview() {
    BonusCard(
        value = 50,
        title = "Bonus från Apotek Hjärtat",
        detailsText = "Giltig t.o.m. 2025-06-30",
        theme = BonusCardTheme.ApotekHjartat,
        used = true,
    )
}

/**
 * 9999 is the upper bound the require check accepts and takes the smaller font sizes chosen for
 * values of 1000 or more.
 */
@Preview
@Composable
fun BonusCardLargeValuePreview() {
    BonusCard(
        value = 9999,
        title = "Bonus från ICA",
        detailsText = "Giltig t.o.m. 2025-03-15",
    )
}
