/*
 * Places the stamp card screen in the stores list with 8 dp padding on the start, top and end and
 * none at the bottom, sharing the stores view model.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.stores.stampcards.StampCardScreen

@Composable
fun LazyItemScope.StoresStampCardItem(viewModel: StoresViewModel) {
    StampCardScreen(
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
        viewModel = viewModel,
    )
}
