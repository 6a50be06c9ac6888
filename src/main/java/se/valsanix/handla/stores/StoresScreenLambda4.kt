/*
 * Supplies the body of a lazy-list item that passes a padded, fixed-height modifier and a string
 * resource id to SectionTitle.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.ui.SectionTitle

@Suppress("PackagePrivate")
internal object StoresScreenLambda4 {
    @Suppress("FunctionName")
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Padding is applied before height, so the 28 dp fixes only the inner content; with 24 dp
        // above and 4 dp below, the item takes 56 dp vertically.
        SectionTitle(
            Modifier
                .padding(start = 16.dp, top = 24.dp, end = 8.dp, bottom = 4.dp)
                .height(28.dp),
            se.valsanix.handla.R.string.aktuellt_butik_title,
        )
    }
}
