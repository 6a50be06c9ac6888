/*
 * Draws the drag handle at the top of the transactions info sheet as a 36 by 5 dp bar.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.cards.BottomSheetDragHandle

internal object TransactionsInfoSheetDragHandle {
    @JvmStatic
    @Composable
    fun invoke() {
        // The 8 dp top and 22 dp bottom padding set the handle's distance from the sheet edge and
        // from the content below.
        BottomSheetDragHandle(modifier = Modifier.padding(top = 8.dp, bottom = 22.dp).width(36.dp).height(5.dp), )
    }
}
