/*
 * A ship path and the paint Floor draws over its fill.
 */
package se.valsanix.handla.stores.storemap.scene

import android.graphics.Paint
import android.graphics.Path

data class Ship(
    val rect: Path,
    val paint: Paint
)
