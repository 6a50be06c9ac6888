package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.ModalTopBar

@Composable
internal fun StampCardInfoBar(onDismiss: () -> Unit) {
    // The close button calls onDismiss directly, and the title comes from the stamp_cards_info
    // string.
    ModalTopBar(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.stamp_cards_info),
        onBack = onDismiss,
    )
}
