/*
 * Draws a full-width, slightly raised card with the purchase history label and a forward arrow.
 * Both are tinted with the link color from the current theme palette. Tapping anywhere on the card
 * calls the caller's onClick.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

@Composable
fun IcaPurchaseHistoryCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Read from a composition local, so the card follows whatever palette an enclosing provider
    // supplies.
    val colors = LocalIcaColors.current
    Card(
        onClick = { onClick() },
        modifier = modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault,
        elevation = 2.dp,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.nearby_mss_store_purchase_history),
                modifier = Modifier.weight(1f),
                color = colors.linkPrimaryDefault,
                style = mssTypography.h4
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                tint = colors.linkPrimaryDefault
            )
        }
    }
}
