/*
 * Renders one lazy-list item for a detection result, drawing a FoundationColorRow only when a
 * resolved color exists and otherwise emitting nothing.
 */
package se.valsanix.ids.colorpicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ColorResultItem(colorResult: ColorDetectionResult?) {
    val resolvedColor = colorResult?.resultWrapper?.resolved
    if (resolvedColor != null) {
        FoundationColorRow(resolvedColor = resolvedColor)
    }
}
