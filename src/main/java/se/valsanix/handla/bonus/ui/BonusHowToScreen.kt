package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.ToolbarWithBack

/**
 * Renders a static, scrollable explanation of the bonus programme. It holds no state of its own
 * apart from the scroll position, and it hands both ways out of the screen to the caller through
 * the two callbacks.
 */
@Composable
fun BonusHowToScreen(
    onBonusHowToReadMoreClick: () -> Unit,
    onBack: () -> Unit,
) {
    // The Column applies the Scaffold's inner padding before fillMaxSize and background, so the
    // brown background only covers the area below the toolbar. Because verticalScroll comes last
    // in the chain, the content scrolls inside that area while the background and padding stay
    // fixed.
    Scaffold(
        topBar = { ToolbarWithBack(stringResource(R.string.bonus_how_to_title), onBack = { onBack() }) },
        backgroundColor = Colors.windowBackground,
    ) { pv ->
        Column(
            modifier =
                Modifier
                    .padding(pv)
                    .fillMaxSize()
                    .background(Colors.icaBrownLightest)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // HowToSection and BonusLevelsSection each emit a heading Text, a Spacer and a Card as
            // loose siblings with no wrapping container. They depend on this Column to stack them
            // vertically, so calling them inside a Row or Box would lay them out differently.
            Spacer(modifier = Modifier.height(24.dp))
            HowToSection()
            Spacer(modifier = Modifier.height(24.dp))
            // The wrapping lambda only forwards the click. Passing onBonusHowToReadMoreClick
            // directly would behave the same.
            BonusLevelsSection({ onBonusHowToReadMoreClick() })
        }
    }
}

@Composable
fun HowToSection() {
    // The heading() semantics mark this text as a heading, so screen-reader users can jump between
    // the two section titles.
    Text(
        text = stringResource(R.string.bonus_how_to_link),
        modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .semantics { heading() },
        color = Colors.icaBrownDark,
        style = ComposableFonts.typographyBonus.h2,
    )
    Spacer(modifier = Modifier.height(2.dp))
    // The card is inset 8dp, while the heading above is inset 16dp. The 16dp padding inside the
    // card brings the card's content back out of line with the heading.
    Card(modifier = Modifier.padding(8.dp), backgroundColor = Colors.icaWhite) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // spacedBy(16dp) puts a 16dp gap between the four rows only, with none before the
            // first row or after the last.
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                HowItWorksRow(
                    R.drawable.ic_voucher_voucher_little,
                    "Handla med ICA Bonuskort eller ICA Kontokort så får du automatiskt poäng.",
                )
                HowItWorksRow(
                    R.drawable.ic_voucher_point_small,
                    "Du behöver bara scanna din applänk vid alla kassor före betalning.",
                )
                HowItWorksRow(
                    R.drawable.ic_voucher_link_barcode,
                    "Dina poäng kopplas automatiskt till din anslutna Barcode-streckkod.",
                )
                HowItWorksRow(
                    R.drawable.ic_voucher_upload,
                    "Ladda upp ditt kvitto om du har kontokort och glömde att scanna appen.",
                )
            }
        }
    }
}

/**
 * Lays out one explanatory line as a 48dp icon, a 16dp gap and then the text. The icon has a null
 * content description, so accessibility services read only the text.
 */
@Composable
fun HowItWorksRow(
    iconId: Int,
    text: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Image(painter = painterResource(iconId), contentDescription = null, modifier = Modifier.size(48.dp))
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text whatever width is left after the fixed 64dp of icon and
        // spacer. A long sentence therefore wraps inside the row instead of pushing the icon out.
        Text(text = text, modifier = Modifier.weight(1f), color = Colors.icaGreyDark, style = ComposableFonts.typographyBonus.body1)
    }
}

@Composable
fun BonusLevelsSection(onBonusHowToReadMoreClick: () -> Unit) {
    Text(
        text = stringResource(R.string.bonus_how_to_bonus_levels),
        modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .semantics { heading() },
        color = Colors.icaBrownDark,
        style = ComposableFonts.typographyBonus.h2,
    )
    Spacer(modifier = Modifier.height(2.dp))
    // Inside this card, the level rows and the extra-bonus box sit in a padded inner Column. The
    // Divider and LinkRow sit outside that Column, so they span the full card width.
    Card(modifier = Modifier.padding(8.dp), backgroundColor = Colors.icaWhite) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each level row gets its label and point range from format resources. For
                // example, level 1 is formatted with the bounds 2000 and 3999. Each row also gets
                // a separate spoken sentence, which replaces those texts for accessibility.
                BonusLevelRow(
                    stringResource(R.string.bonus_acquis_level_format, 1),
                    stringResource(R.string.bonus_acquis_points_format, 2000, 3999),
                    R.drawable.ic_voucher_step_25,
                    "Nivå 1. Två tusen till 3999 poäng ger 25 kronor i bonus",
                )
                BonusLevelRow(
                    stringResource(R.string.bonus_acquis_level_format, 2),
                    stringResource(R.string.bonus_acquis_points_format, 4000, 5999),
                    R.drawable.ic_voucher_step_50,
                    "Nivå 2. Fyra tusen till 5999 poäng ger 50 kronor i bonus",
                )
                BonusLevelRow(
                    stringResource(R.string.bonus_acquis_level_format, 3),
                    stringResource(R.string.bonus_acquis_points_format, 6000, 7999),
                    R.drawable.ic_voucher_step_75,
                    "Nivå 3. Sex tusen till 7999 poäng ger 75 kronor i bonus",
                )
                // The top level is open-ended, so it uses the max-points format with only the
                // lower bound 8000, instead of a two-number range.
                BonusLevelRow(
                    stringResource(R.string.bonus_acquis_level_format, 4),
                    stringResource(R.string.bonus_acquis_max_points_format, 8000),
                    R.drawable.ic_voucher_step_150,
                    "Nivå 4. Åtta tusen poäng och över ger 150 kronor i bonus",
                )
                // Each BonusLevelRow ends with its own 8dp spacer. Together with this 6dp spacer,
                // that leaves 14dp between the last divider and the extra-bonus box.
                Spacer(modifier = Modifier.height(6.dp))
                ExtraBonusLeve()
            }
            Divider(color = Colors.icaGreySpecial)
            // The trailing lambda forwards the tap to the callback that BonusHowToScreen received.
            LinkRow(LinkType.BonusHowToReadMore) { onBonusHowToReadMoreClick() }
        }
    }
}

@Composable
fun BonusLevelRow(
    level: String,
    pointsRange: String,
    iconId: Int,
    contentDescription: String,
) {
    // The level, the point range and the icon are drawn on one line, followed by an 8dp gap, a
    // divider and another 8dp gap. Every row draws this, the last one included.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clearAndSetSemantics drops the semantics of the two Texts and the image inside the Row
        // and exposes only the given contentDescription. A screen reader therefore announces each
        // level as one sentence instead of separate fragments.
        Row(
            modifier =
                Modifier
                    .clearAndSetSemantics { this.contentDescription = contentDescription },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(text = level, color = Colors.icaGreyDark, fontWeight = FontWeight.Bold, style = ComposableFonts.typographyBonus.body1)
            Spacer(modifier = Modifier.width(16.dp))
            // The weighted point range takes up the free width. This pushes the icon to the right
            // edge whatever length the level label has.
            Text(text = pointsRange, modifier = Modifier.weight(1f), color = Colors.icaGreyDark, style = ComposableFonts.typographyBonus.body1)
            Spacer(modifier = Modifier.width(16.dp))
            // offset(x = 4dp) moves where the icon is drawn 4dp to the right without changing the
            // space it takes in the layout, so it reaches slightly into the card's inner padding.
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(48.dp)
                        .offset(x = 4.dp),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = Colors.icaGreySpecial)
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Draws a rounded pink box with a bold title and an explanatory paragraph. Both texts are given as
 * literals rather than resource lookups.
 */
@Composable
fun ExtraBonusLeve() {
    Surface(shape = RoundedCornerShape(4.dp), color = Colors.icaPinkLightest) {
        Column(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp)) {
            Text(text = "Mer pengar till bonuskassan", fontWeight = FontWeight.Bold, color = Colors.icaBrownDark, style = ComposableFonts.typographyBonus.body1)
            Spacer(modifier = Modifier.height(4.dp))
            // The code only displays this rule and computes nothing from it. Read literally, the
            // rule gives 60 kr at 10 000 points and another 60 kr for every further 5000. So 20
            // 000 points gives 60 + 2 × 60 = 180 kr, with the total capped at 1800 kr.
            Text(
                text = "Samla ihop minst 10 000 poäng efter att du nått högsta bonusnivån, så " +
                    "får du 60 kronor i bonus. För varje 5000-tal över 10 000 får du ytterligare " +
                    "60 kronor, upp till maximalt 1800 kr i bonus.",
                color = Colors.icaGreyDark,
                style = ComposableFonts.typographyBonus.body1,
            )
        }
    }
}

/**
 * Renders the full screen in the IDE preview with no-op callbacks, so taps on the back button or
 * the link do nothing there.
 */
@Preview
@Composable
fun BonusHowToScreenPreview() =
    BonusHowToScreen(onBonusHowToReadMoreClick = {}, onBack = {})
