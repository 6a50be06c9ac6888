/*
 * Draws a full-width warning banner: a divider line on top, then a row with a tinted background
 * holding a warning icon and the message text. Every colour is read from the current
 * LocalIcaColors value, and the text style comes from mssTypography. Two previews render a fixed
 * sample message, one at normal and one at doubled font scale.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Preview
@Composable
fun IcaUrgentMessagePreview() {
    IcaUrgentMessage(text = "Just nu upplever vi driftstörningar för mobil självscanning och felsökning pågår. Ledsen för besväret!")
}

/**
 * Doubled font scale shows whether the icon still lines up with the first line of large text.
 */
@Preview(fontScale = 2f)
@Composable
fun IcaUrgentMessageLargePreview() {
    IcaUrgentMessage(text = "Just nu upplever vi driftstörningar för mobil självscanning och felsökning pågår. Ledsen för besväret!")
}

@Composable
fun IcaUrgentMessage(
    text: String,
    modifier: Modifier = Modifier
) {
    val icaColors = localIcaColors.current
    Column {
        Divider(color = icaColors.borderDivider)

        // The caller's modifier applies only to this row, not to the Column, so the divider above
        // stays outside anything the caller adds.
        Row(modifier = modifier
            .fillMaxWidth()
            .background(icaColors.surfaceStatusNegativeSubtle)
            .padding(16.dp)
        ) {
            // The box is as tall as the larger of the 24dp icon and one body1 text line, and it
            // centres the icon within that height.
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = icaColors.foregroundStatusNegativeSubtle
                )
                // Invisible letter gives the box the height of a text line, so the icon
                // stays aligned with the message text when the font is scaled up
                Text(
                    text = "M",
                    color = Color.Transparent,
                    style = mssTypography.body1
                )
            }
            Spacer(Modifier.width(8.dp))
            // The row keeps its default top alignment, so with wrapped text the icon box stays
            // beside the first line.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                color = icaColors.foregroundStatusNegativeSubtle,
                style = mssTypography.body1
            )
        }
    }
}
