/*
 * Supplies the body of a lazy-list item whose only step is calling getSpace with 24 dp.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.getSpace

@Suppress("PackagePrivate")
internal object StoresScreenLambda5 {
    @Suppress("FunctionName")
    @Composable
    operator fun invoke(it: LazyItemScope) {
        getSpace(24.dp)
    }
}
