/*
 * Shows the view model's receipt parts as a lazy vertical list, each part drawn by ReceiptPart,
 * spaced by the theme's list item spacing and with 12 dp of bottom padding so the last part is not
 * flush with the edge.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.theme.defaultListItemSpacing

/**
 * Renders the receipt parts in a LazyColumn.
 *
 * Each receipt part is shown with `ReceiptPart`, using a vertical spacing between items and
 * bottom content padding.
 */
@Suppress("UnusedPrivateMember")
class PurchaseReceiptListContent(private val viewModel: PurchaseReceiptScreenViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        LazyColumn(
            contentPadding =
                PaddingValues(
                    bottom = 12.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(defaultListItemSpacing),
            content =
                remember(viewModel) {
                    {
                        // The receipt is read inside the remembered lambda each time the list runs
                        // it, while a new lambda is built only when the view model instance
                        // changes.
                        val list = viewModel.receipt
                        // No key is passed, so each part is identified by its position in the
                        // list.
                        items(list) { part ->
                            ReceiptPart(part)
                        }
                    }
                },
        )
    }
}
