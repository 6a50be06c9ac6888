/*
 * Pairs an Android graphics Path with a Paint as one value.
 */
package se.valsanix.handla.stores.storemap.scene

import android.graphics.Paint
import android.graphics.Path

data class Area(val path: Path, val paint: Paint)
