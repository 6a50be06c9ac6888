/*
 * One map marker: drawing bounds, label, paint, type code, optional icon and rotation in degrees.
 */
package se.valsanix.handla.stores.storemap.scene

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF

data class PointOfInterest(
    val bounds: RectF,
    val name: String,
    val paint: Paint,
    val type: Int,
    val icon: Bitmap? = null,
    val rotation: Float
)
