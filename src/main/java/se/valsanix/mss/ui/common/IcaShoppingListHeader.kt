/*
 * Renders a title as a full-width, uppercased text row themed from the current color palette, with
 * a preview that shows a sample title.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Composable
@Preview
fun IcaShoppingListHeaderPreview() {
    IcaShoppingListHeader(
        title = "Mejeri",
    )
}

@Composable
fun IcaShoppingListHeader(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The colors come from a composition local, so the header follows whatever palette an
    // enclosing provider supplies.
    val colors = LocalIcaColors.current
    // Background comes before padding, so the padded area is filled too, and the caller's modifier
    // wraps both.
    Text(
        text = title.uppercase(),
        modifier = modifier
            .fillMaxWidth()
            .background(colors.backgroundDefault)
            .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
        color = colors.foregroundPrimary,
        style = mssTypography.h5,
    )
}
