/*
 * Renders the compensation-check screen as one lazy-list entry, handing it the shared stores view
 * model.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.stores.offers.compensation.CompensationCheckScreen

internal class CompensationCheckItem(private val viewModel: StoresViewModel) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope
    ) {
        // Start, top and end get 8 dp of padding, while the bottom gets none here.
        CompensationCheckScreen(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            viewModel,
        )
    }
}
