/*
 * Draws a full-width, centred warning text in the theme's primary foreground colour on its red
 * surface, with 8 dp of inner padding. The caller's modifier comes first, so it can place or size
 * the bar.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Warning line shown while the connection is bad (the cart) or a trip could not be started (store
 * selection).
 */
@Composable
fun BadConnectivityWarning(modifier: Modifier = Modifier) {
    val colors = LocalIcaColors.current
    // The background is set before the padding, so the red fills the padded area as well as the
    // text.
    Text(
        text = stringResource(R.string.bad_connectivity_warning),
        color = colors.foregroundPrimary,
        style = mssTypography.body1,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfaceThemeRed)
            .padding(8.dp),
    )
}
