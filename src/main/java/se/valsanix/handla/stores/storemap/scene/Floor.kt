/*
 * Holds the geometry of one store-map floor and paints it onto a Canvas back to front: floor fill,
 * areas, ships, the selected or highlighted shelves, inner walls, outer walls, then points of
 * interest. Callers set the mutable state (highlightedFormatGroups, selectedFormatGroup,
 * alphaValue, scaleFactor) before each draw call. The bounding-box helpers union path bounds to
 * frame the whole floor or one format group.
 */
package se.valsanix.handla.stores.storemap.scene

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.graphics.toColorInt
import kotlin.math.min

class Floor(
    val floorIndex: Int,
    private val pointOfInterests: List<PointOfInterest>,
    private val ships: List<Ship>,
    private val innerWalls: List<Wall>,
    private val outerWalls: List<Wall>,
    private val areas: List<Area>,
    private val shelves: List<Shelf>,
    private val floorScaleFactor: Float,
    val minMaxBox: RectF,
    var highlightedFormatGroups: List<String> = listOf(),
    var scaleFactor: Float = 1f
) {
    /**
     * These paints are shared by every Floor, and draw changes SELECTED_SHELF_PAINT's alpha and
     * CATEGORY_TEXT_COLOR's text size, so those values carry over between floors and calls.
     */
    companion object {
        val WALL_PAINT_THICK: Paint = Paint().apply {
            color = "#D5D7DA".toColorInt()
            strokeWidth = 16f
            style = Paint.Style.STROKE
        }

        val FLOOR_FILL_PAINT: Paint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 0f
            style = Paint.Style.FILL
        }

        val WALL_PAINT_THIN: Paint = Paint().apply {
            color = "#D5D7DA".toColorInt()
            strokeWidth = 8f
            style = Paint.Style.STROKE
        }

        val POI_PAINT: Paint = Paint().apply {
            color = Color.DKGRAY
            strokeWidth = 0f
            style = Paint.Style.STROKE
        }

        val SHELF_PAINT: Paint = Paint().apply {

            color = "#EAE5DE".toColorInt()
            strokeWidth = 0f
            style = Paint.Style.FILL
        }

        val HIGHLIGHTED_SHELF_PAINT: Paint = Paint().apply {
            color = "#A02971".toColorInt()
            strokeWidth = 0f
            style = Paint.Style.FILL
        }

        val SELECTED_SHELF_PAINT: Paint = Paint().apply {

            color = "#eb1f07".toColorInt()
            strokeWidth = 0f
            style = Paint.Style.FILL
        }

        val SHIP_PAINT: Paint = Paint().apply {

            color = "#9f9f9f".toColorInt()
            strokeWidth = 0f
            style = Paint.Style.STROKE
        }

        val AREA_PAINT: Paint = Paint().apply {

            color = "#F7F7F7".toColorInt()
            strokeWidth = 0f
            style = Paint.Style.FILL
        }

        val AISLE_PAINT: Paint = Paint().apply {

            color = "#D5D7DA".toColorInt()
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        val AISLE_TEXT_COLOR: TextPaint = TextPaint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 128f
        }

        val CATEGORY_TEXT_COLOR: TextPaint = TextPaint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 34f
        }
    }

    val boundingBox: RectF
        get() {
            return outerWalls
                .map { wall ->
                    RectF().apply {
                        wall.path.computeBounds(this, false)
                    }
                }
                .reduce { acc, rectF ->
                    RectF(acc).apply { union(rectF) }
                }
        }

    /**
     * Returns null when no shelf has the group; otherwise it returns the union of the matching
     * shelf bounds, e.g. shelves spanning (0,0,10,10) and (20,5,30,15) give (0,0,30,15).
     */
    fun getBoundingBoxForFormatGroup(formatGroup: String): RectF? {
        val filteredShelves = shelves.filter { it.formatGroup == formatGroup }
        if (filteredShelves.isEmpty()) return null

        return filteredShelves
            .map { shelf ->
                RectF().apply {
                    shelf.rect.computeBounds(this, false)
                }
            }
            .reduce { acc, rectF ->
                RectF(acc).apply { union(rectF) }
            }
    }

    /**
     * True when at least one shelf has the group, the same case in which
     * getBoundingBoxForFormatGroup returns non-null.
     */
    fun doesFormatGroupExistOnThisIndex(formatGroup: String): Boolean {
        val filteredShelves = shelves.filter { it.formatGroup == formatGroup }
        return filteredShelves.isNotEmpty()
    }

    /**
     * Alpha from 0 to 255, applied only to selected shelves.
     */
    var alphaValue = 255
    /**
     * A blank value means no shelf is selected.
     */
    var selectedFormatGroup = ""

    fun draw(canvas: Canvas) {

        // 1. BASE: The walkable area
        outerWalls.forEach { canvas.drawPath(it.path, FLOOR_FILL_PAINT) }

        // 2. AREAS and ships
        areas.forEach {
            canvas.drawPath(it.path, it.paint)
        }
        // Every ship fill is drawn before any ship's own paint, so one ship's fill never covers a
        // neighbour's edge.
        ships.forEach {
            canvas.drawPath(it.rect, SHELF_PAINT)
        }
        ships.forEach {
            canvas.drawPath(it.rect, it.paint)
        }

        // 3. SHELVES: only the selected or highlighted format groups are drawn
        shelves.forEach { shelf ->
            when {
                selectedFormatGroup.isNotBlank() && selectedFormatGroup == shelf.formatGroup -> {
                    SELECTED_SHELF_PAINT.alpha = alphaValue
                    canvas.drawPath(shelf.rect, SELECTED_SHELF_PAINT)
                }

                highlightedFormatGroups.contains(shelf.formatGroup) -> {
                    canvas.drawPath(shelf.rect, HIGHLIGHTED_SHELF_PAINT)
                }
            }
        }

        // Layer 4: Inner walls
        innerWalls.forEach { canvas.drawPath(it.path, it.paint) }

        // Layer 5: Outer walls
        outerWalls.forEach { canvas.drawPath(it.path, it.paint) }


        // Layer 6: Points of interest.
        // Category names are only drawn when zoomed in far enough.
        pointOfInterests.forEach {
            // The icon is force-unwrapped, so each aisle marker must carry one; the null source
            // rect scales the whole bitmap into bounds.
            if (it.type == AISLE_MARKER) {
                canvas.drawBitmap(it.icon!!, null, it.bounds, it.paint)
            } else if (scaleFactor > 3.5f && (it.type == CATEGORY_LABEL || it.type == DYNAMIC_LABEL)) { // category text only on good zoom
                // Grows with zoom, with floorScaleFactor capped at 0.05: 0.02 and scaleFactor 4
                // give 2 * 3 * 4 = 24, while 0.1 is capped to 5 * 3 * 4 = 60.
                CATEGORY_TEXT_COLOR.textSize =
                    (100 * min(0.05F, floorScaleFactor)) * 3 * scaleFactor
                canvas.drawText(
                    it.name,
                    it.bounds.centerX(),
                    it.bounds.centerY(),
                    CATEGORY_TEXT_COLOR
                )
            } else if (it.type != DYNAMIC_LABEL && it.icon != null) {
                val degrees = it.rotation
                val x = it.bounds.centerX()
                val y = it.bounds.centerY()

                // Rotates by degrees about the bounds centre; restoreToCount in finally undoes it
                // even if drawing throws, so later points stay unrotated.
                val save = canvas.save()
                canvas.rotate(degrees, x, y)
                try {
                    canvas.drawBitmap(it.icon, null, it.bounds, it.paint)
                } finally {
                    canvas.restoreToCount(save)
                }
            }
        }
    }
}
