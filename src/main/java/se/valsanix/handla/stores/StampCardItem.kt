/*
 * Renders the stamp-card screen as one lazy-list entry, sharing the stores view model with the
 * other items.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.stores.stampcards.StampCardScreen

internal class StampCardItem(private val viewModel: StoresViewModel) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope
    ) {
        // Uses the same 8 dp start, top and end padding as the compensation-check item, with no
        // bottom padding.
        StampCardScreen(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            viewModel,
        )
    }
}
