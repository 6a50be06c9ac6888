/*
 * Requests focus through focusRequester only when the sheet's current value is Expanded; in any
 * other sheet state it does nothing.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.focus.FocusRequester

internal suspend fun focusModifyCollectionIfExpanded(
    sheetState: SheetState,
    focusRequester: FocusRequester,
) {
    if (sheetState.currentValue == SheetValue.Expanded) {
        focusRequester.requestFocus()
    }
}
