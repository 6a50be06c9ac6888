/*
 * Pairs a drawing path with the paint used to render a wall.
 */
package se.valsanix.handla.stores.storemap.scene

import android.graphics.Paint
import android.graphics.Path

data class Wall(
    val path: Path,
    val paint: Paint,
)
