/*
 * Draws a small grey tag with the bold text "NÄRA DIG" followed by a drawable ending shape, and a
 * preview that renders it. The row's height comes from its tallest child's intrinsic size, so the
 * ending icon takes the text's height and stays square. The text background and the icon tint both
 * use the same theme fill color from LocalIcaColors, so the two parts read as one continuous
 * shape.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Preview(showBackground = true)
@Composable
fun IcaLabelPreview() {
    IcaLabel()
}

@Composable
fun IcaLabel() {
    val colors = LocalIcaColors.current
    // IntrinsicSize.Max lets fillMaxHeight on the icon resolve to the text's height. Without it,
    // the icon could stretch to the parent's full height.
    Row (
        Modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .background(colors.fillThemeGreySubtle)
                .padding(start = 8.dp, top = 2.dp, bottom = 2.dp)
                .semantics {
                    // Screen readers skip this text. The icon also has a null content description,
                    // so the whole tag is silent to accessibility services.
                    invisibleToUser()
                },
            text = "NÄRA DIG",
            color = colors.foregroundPrimary,
            fontWeight = FontWeight.ExtraBold,
            style = mssTypography.h4
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_label_ending),
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .offset(x = (-5).dp),
            tint = colors.fillThemeGreySubtle,
            contentDescription = null
        )
    }
}
