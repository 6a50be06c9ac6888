/*
 * Lazy list item content that only calls getSpace with 8 dp, and its receiver restricts it to item
 * scopes.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.getSpace

@Composable
internal fun LazyItemScope.MyStoresListEndSpacer() {
    getSpace(8.dp)
}
