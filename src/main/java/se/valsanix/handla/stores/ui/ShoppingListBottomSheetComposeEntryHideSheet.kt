/*
 * Suspends the caller until the given Material 3 sheet state has hidden its sheet.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheet(sheetState: SheetState) {
  sheetState.hide()
}
