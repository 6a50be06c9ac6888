/*
 * Fills the info sheet by rendering the transactions bottom sheet within the sheet's column scope.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object TransactionsInfoSheetContent {
    @JvmStatic
    @Composable
    fun invoke(sheetScope: ColumnScope) {
        TransactionsBottomSheet()
    }
}
