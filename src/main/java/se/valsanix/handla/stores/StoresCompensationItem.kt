/*
 * Places the compensation check screen in the stores list with 8 dp padding on the start, top and
 * end and none at the bottom, sharing the stores view model.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.stores.offers.compensation.CompensationCheckScreen

@Composable
fun LazyItemScope.StoresCompensationItem(viewModel: StoresViewModel) {
    CompensationCheckScreen(
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
        viewModel = viewModel,
    )
}
