/*
 * Shows a full-width card with a bold, padded stamp-card error message, but only while the view
 * model's stampCardsLoadError flag is true; otherwise it draws nothing.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.StandardCard
import se.valsanix.handla.stores.StoresViewModel

@Composable
fun StampCardErrorView(
    modifier: Modifier = Modifier,
    viewModel: StoresViewModel
) {
    // When the flag is false, nothing is emitted, so the error view takes no space in the layout.
    if(viewModel.stampCardsLoadError.value) {
        ErrorCard(modifier)
    }
}

@Composable
fun ErrorCard(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained onto the caller's modifier, so the card always spans the available
    // width.
    StandardCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.stamp_cards_error_message),
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
