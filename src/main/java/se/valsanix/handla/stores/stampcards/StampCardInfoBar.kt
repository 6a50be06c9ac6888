package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.login.TopBarWithOffsetButton

@Composable
internal fun StampCardInfoBar(onDismiss: () -> Unit) {
    // The offset button calls onDismiss directly, and the title comes from the stamp_cards_info
    // string.
    TopBarWithOffsetButton(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.stamp_cards_info),
        onClick = onDismiss,
    )
}
