/*
 * Renders a fixed-height warning strip: a warning icon beside the no_internet_connection_message
 * text, both tinted icaRed, on an icaOrangeLight surface with an icaRedLight outline. A preview
 * function centres the strip on a card-coloured box so the layout can be checked in the Compose
 * preview.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.mss.ui.theme.icaRed
import se.valsanix.mss.ui.theme.icaRedLight

/**
 * The caller's modifier comes first, and fillMaxWidth and a 56.dp height are added after it.
 * Callers can add alignment or outer padding, but the strip always fills the remaining width at
 * that height.
 */
@Composable
fun NoInternetConnectionWarning(
    modifier: Modifier = Modifier
) {
    // The string is resolved once and used as both the visible text and the icon's content
    // description, so accessibility services announce the icon with the same message.
    val contentString =
        stringResource(id = R.string.no_internet_connection_message)

        Surface(
            onClick = {},
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(4.dp),
            color = Colors.icaOrangeLight,
            elevation = 0.dp,
        ) {
            // The border repeats the Surface's 4.dp corner radius so the outline follows the
            // rounded shape.
            Row(
                modifier = Modifier
                    .border(1.dp, icaRedLight, RoundedCornerShape(4.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A 40.dp box with 16.dp start padding leaves a 24.dp content area, exactly the
                // icon size, so the centred icon sits 16.dp from the strip's left edge.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .padding(start = 16.dp)
                ) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        painter = painterResource(R.drawable.ic_warning),
                        contentDescription = contentString,
                        tint = icaRed,
                    )
                }
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    text = contentString,
                    color = icaRed,
                    style = ComposableFonts.typographyBonus.body1,
                )
                Spacer(Modifier.height(6.dp))
            }
        }

}

@Composable
@Preview(showBackground = true)
fun previewNoInternetConnectionWarning() {
    // At 100.dp tall, the preview box leaves 22.dp above and below the 56.dp strip, since (100 -
    // 56) / 2 = 22.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(Colors.icaPinkCard)
    ) {
        // This padding comes before fillMaxWidth in the final chain, so the strip fills the box
        // width minus 16.dp on each side.
        NoInternetConnectionWarning(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, end = 16.dp)
        )
    }
}
