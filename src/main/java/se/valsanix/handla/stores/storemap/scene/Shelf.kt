/*
 * One shelf's path and paints, matched to selection by its format group.
 */
package se.valsanix.handla.stores.storemap.scene

import android.graphics.Paint
import android.graphics.Path

data class Shelf(
    val rect: Path,
    val paint: Paint,
    val highlightPaint: Paint,
    val formatGroup: String
)
