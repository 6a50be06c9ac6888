/*
 * Material 3 confirmation dialog for removing a store from the favourites, with the store's name
 * filled into the message and one shared text colour on both buttons.
 */
package se.valsanix.handla.stores.favoritestores

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.ui.RemoveFavoriteStoreData

/**
 * Asks before a store leaves the favourites. Confirming removes it and closes the dialog;
 * cancelling only closes it.
 */
@Composable
fun AlertDialog(
    removeFavoriteStoreData: RemoveFavoriteStoreData,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Confirm calls onConfirm and then onDismissRequest, in that order. Cancel, a tap outside and
    // the back button reach only onDismissRequest, so onConfirm runs for the confirm button alone.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                onDismissRequest()
            }) { Text(stringResource(R.string.remove_favorite_store_confirm), color = Colors.icaRed) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.label_cancel), color = Colors.icaRed) }
        },
        title = { Text(stringResource(R.string.remove_favorite_store_title)) },
        text = { Text(stringResource(R.string.remove_favorite_store_message, removeFavoriteStoreData.store.storeName)) },
    )
}
