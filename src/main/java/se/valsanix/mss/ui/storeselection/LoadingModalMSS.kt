/*
 * Draws a compact loading card, with a small spinner and a text side by side, in the current
 * theme's colors.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Card with a spinner and a loading text, shown over the store selection while a trip starts.
 */
@Composable
fun LoadingModalMSS(loadingText: String, modifier: Modifier = Modifier) {
    val colors = LocalIcaColors.current
    // The caller's modifier places and sizes the card itself; the padding and spacing inside it
    // are fixed.
    Card(modifier = modifier, backgroundColor = colors.surfaceElevatedDefault, elevation = 4.dp) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner has a fixed 24dp size. The row puts 12dp between it and the text and
            // centers both vertically.
            IcaCircularProgressIndicator(modifier = Modifier.size(24.dp))
            Text(text = loadingText, color = colors.foregroundPrimary, style = mssTypography.body1)
        }
    }
}
