package se.valsanix.handla.stores.stampcards

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** Hides the sheet with its animation, then tells the caller it is gone. */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.dismissSheet(onDismiss: () -> Unit) {
    hide()
    onDismiss()
}
