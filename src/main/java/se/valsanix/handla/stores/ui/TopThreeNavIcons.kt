/*
 * Renders a row of three tappable square cards, each showing a tinted icon over a one-line label,
 * and reports which card was tapped. TopThreeNavIcons spreads three NavIcon calls evenly across
 * the full width and gives each a fixed title, drawable and QuickNav value along with the caller's
 * callback. NavIcon captures its QuickNav in the card's click lambda, so the callback receives
 * only that value and never the resource ids. Colors come from icaColors.current, so the cards
 * follow whatever palette the composition provides.
 */
package se.valsanix.handla.stores.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

/**
 * The order of the NavIcon calls below sets the left-to-right order, and the caller's modifier is
 * extended with fillMaxWidth so SpaceEvenly has the whole width to share.
 */
@Composable
fun TopThreeNavIcons(modifier: Modifier = Modifier, navCallback: (QuickNav) -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        NavIcon(R.string.start_self_scan, R.drawable.quick_nav_selfscan, QuickNav.SELF_SCAN, navCallback)
        NavIcon(R.string.start_digital_id, R.drawable.quick_nav_qr_code, QuickNav.DIGITAL_ID, navCallback)
        NavIcon(R.string.start_pay, R.drawable.quick_nav_pay, QuickNav.PAY, navCallback)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NavIcon(@StringRes title: Int, @DrawableRes icon: Int, navChoice: QuickNav, onClick: (QuickNav) -> Unit) {
    // The palette is read once per composition and used for the card surface, the icon tint and
    // the label color.
    val colors = icaColors.current
    // The card is a fixed 92 dp square, so the icon and label have to fit inside it.
    Card(
        onClick = { onClick(navChoice) },
        modifier = Modifier.size(92.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = colors.surfaceDefault,
        border = null,
        elevation = 2.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title string serves as both the icon's contentDescription and the visible label.
            Image(
                painter = painterResource(id = icon),
                contentDescription = stringResource(title),
                modifier = Modifier.padding(bottom = 4.dp),
                colorFilter = ColorFilter.tint(colors.accent)
            )
            // With maxLines = 1, a long translated title is cut off instead of making the card
            // taller; fillMaxWidth lets TextAlign.Center center the label across the card's width.
            Text(
                text = stringResource(title),
                modifier = Modifier.fillMaxWidth().padding(bottom = 0.dp),
                color = colors.foregroundPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                maxLines = 1
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TopThreeNavIconsPreview() {
    Box(modifier = Modifier
        .background(Color.DarkGray)
        .padding(8.dp)) {
        // The preview builds its own Row instead of calling TopThreeNavIcons, so a layout change
        // has to be made in both places to keep the preview accurate.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            NavIcon(R.string.start_self_scan, R.drawable.quick_nav_selfscan, QuickNav.SELF_SCAN) { }
            NavIcon(R.string.start_digital_id, R.drawable.quick_nav_qr_code, QuickNav.DIGITAL_ID) { }
            NavIcon(R.string.start_pay, R.drawable.quick_nav_pay, QuickNav.PAY) { }
        }
    }
}
