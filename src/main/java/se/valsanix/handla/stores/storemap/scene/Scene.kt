/*
 * Builds drawable Floor objects from the store map and store config responses, and renders the
 * icon bitmaps that mark points of interest. For each store floor, convertToFloor walks the shape
 * groups. Rect polygons become shelves, sized from their shape-type setting and placed in the
 * group's local frame. Each group is then rotated and moved as a whole and outlined by a ship.
 * Multiline polygons become thick walls, thin walls or areas, shifted so that the floor's
 * minX/minY is the origin. POIs go through createPoi, which draws a 256 px bitmap and works out
 * bounds at the POI position, and the private lookups resolve polygon types, shape-type settings
 * and drawables from the config.
 */
package se.valsanix.handla.stores.storemap.scene

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import se.valsanix.handla.R
import se.valsanix.handla.stores.storemap.config.Menu
import se.valsanix.handla.stores.storemap.config.PolygonType
import se.valsanix.handla.stores.storemap.config.ShapeTypeSetting
import se.valsanix.handla.stores.storemap.config.ShapeTypes
import se.valsanix.handla.stores.storemap.config.StoreConfig
import se.valsanix.handla.stores.storemap.map.Poi
import se.valsanix.handla.stores.storemap.map.StoreFloor
import se.valsanix.handla.stores.storemap.map.StoreMap
import timber.log.Timber

/**
 * Shape type ids compared against shape.shapeType for multiline polygons; ids other than these
 * three produce nothing.
 */
const val OUTER_WALL_ID = 3
const val INNER_WALL_ID = 4
const val AREA_ID = 5
/**
 * Shape type id under which POI settings are looked up; the three constants below are poiType
 * values, not shape type ids.
 */
const val POI_TYPE = 2
const val AISLE_MARKER = 99
const val CATEGORY_LABEL = 88
const val DYNAMIC_LABEL = 57

/**
 * Compared against PolygonType.name to choose how a shape is built.
 */
const val POLYGON_CIRCLE = "circle"
const val POLYGON_MULTILINE = "multiline"
const val POLYGON_RECT = "rect"

/**
 * Config sizes are multiplied by this and then by the floor scaleFactor to reach map units.
 */
const val METER_IN_MM = 1000F

const val ICON_SIZE_PX = 256 // size of POI icons in pixels

fun convertToFloor(storeMap: StoreMap, storeConfig: StoreConfig, resources: Resources): List<Floor> {
    // Both responses must carry a body, otherwise an IllegalArgumentException is thrown before any
    // floor is built.
    val config = storeConfig.responseObject
    val map = storeMap.responseObject
    if (map == null || config == null) {
        throw IllegalArgumentException("Invalid map data.")
    }

    // Without polygon types no lookup matches, so every shape is skipped.
    val srcPolygonTypes = config.polygonTypes ?: emptyList()
    val shapeTypes = config.shapeTypes

    val result = mutableListOf<Floor>()

    // A null floor list yields an empty result.
    map.storeFloors?.forEach { storeFloor ->

        val bounds = RectF(
            storeFloor.minX ?: 0F,
            storeFloor.minY ?: 0F,
            storeFloor.maxX ?: 0F,
            storeFloor.maxY ?: 0F
        )

        val pois = mutableListOf<PointOfInterest>()

        val thickWalls = mutableListOf<Wall>()
        val thinWalls = mutableListOf<Wall>()
        val areas = mutableListOf<Area>()
        val shelves = mutableListOf<Shelf>()
        val ships = mutableListOf<Ship>()
        // A missing scaleFactor gives 0, which collapses shelf sizes and POI bounds to zero.
        val scale = storeFloor.scaleFactor ?: 0F

        storeFloor.shapeGroups?.forEach { sg ->
            val shelvesGroupRect = RectF()
            val groupShelves = mutableListOf<Shelf>()

            sg.shapes?.forEach { shape ->
                val shapeTypeSettingId = shape.shapeTypeSettingsId
                val shapeTypeId = shape.shapeType
                val polygonTypeId = shape.polygonType
                val polygonType = srcPolygonTypes.findPolygonTypeConfig(polygonTypeId ?: -1)

                // Polygon types other than rect and multiline, and unknown ids, are ignored.
                when (polygonType?.name) {
                    POLYGON_RECT -> {
                        val matrix = Matrix()
                        val path = Path()
                        val shapeTypeSettings =
                            shapeTypes!!.findShapeTypeSetting(shapeTypeId!!, shapeTypeSettingId!!)!!
                        // Example: depth 1.2, width 0.5 and scale 0.1 give 120 by 50, so the rect
                        // is (-60,-25,60,25). Depth runs along x and width along y.
                        val depth = shapeTypeSettings.depth!! * METER_IN_MM * scale
                        val width = shapeTypeSettings.width!! * METER_IN_MM * scale
                        val halfDepth = depth / 2F
                        val halfWidth = width / 2F
                        // This local shadows the floor bounds and only receives this shelf's
                        // outline.
                        val bounds = RectF()
                        path.addRect(
                            RectF(-halfDepth, -halfWidth, halfDepth, halfWidth),
                            Path.Direction.CW
                        )
                        // postTranslate followed by preRotate makes the rotation apply first,
                        // about the origin, and only then moves the shelf to (xRel, yRel) inside
                        // its group.
                        matrix.postTranslate(shape.xRel!!, shape.yRel!!)
                        matrix.preRotate(shape.rotationRel!!)
                        path.transform(matrix)
                        // Exact bounds of the rotated path, so the group box covers rotated
                        // corners.
                        path.computeBounds(bounds, true)
                        shelvesGroupRect.union(bounds)
                        groupShelves.add(
                            Shelf(
                                path,
                                Floor.SHELF_PAINT,
                                Floor.HIGHLIGHTED_SHELF_PAINT,
                                shape.formatGroup ?: ""
                            )
                        )
                    }

                    POLYGON_MULTILINE -> {
                        var shapePoints = shape.points ?: emptyList()
                        val shapePath = Path()
                        val p = shapePoints[0]
                        shapePath.moveTo(p.x!!, p.y!!)

                        // Starts at 1 because the first point was used by moveTo.
                        for (i in 1 until shapePoints.size) {
                            val sp = shapePoints[i]
                            shapePath.lineTo(sp.x!!, sp.y!!)
                        }

                        // only the last point drawn by lineTo decides whether the path is closed
                        if (shapePoints.size > 1 && shapePoints.last().isConnectedToNext!!) {
                            shapePath.close()
                        }

                        // normalize to Floor's minX, minY
                        val matrix = Matrix().apply {
                            postTranslate(-storeFloor.minX!!, -storeFloor.minY!!)
                        }
                        shapePath.transform(matrix)

                        // Only the shape type decides whether a multiline becomes a wall or an
                        // area; the polygon name is the same for all three.
                        when (shapeTypeId) {
                            OUTER_WALL_ID -> {
                                thickWalls.add(Wall(shapePath, Floor.WALL_PAINT_THICK))
                            }

                            INNER_WALL_ID -> {
                                thinWalls.add(Wall(shapePath, Floor.WALL_PAINT_THIN))
                            }

                            AREA_ID -> {
                                areas.add(Area(shapePath, Floor.AREA_PAINT))
                            }
                        }
                    }
                }
            }

            // Groups without rect shelves add no ship and need no group transform.
            if (groupShelves.isNotEmpty()) {
                val rotationDegrees = sg.rotation ?: 0F
                Timber.v("rotation === $rotationDegrees")
                val dx = (sg.x ?: 0F) - (storeFloor.minX ?: 0F)
                val dy = (sg.y ?: 0F) - (storeFloor.minY ?: 0F)
                val matrix = Matrix()
                // preTranslate followed by preRotate rotates about the group box centre first,
                // then shifts that centre to (dx, dy). Example: centre (100,40), group at
                // (5000,3000), floor min (1000,500) gives dx 4000 and shift (3900,2460), so the
                // centre lands at (4000,2500).
                matrix.preTranslate(dx - shelvesGroupRect.centerX(), dy - shelvesGroupRect.centerY())
                matrix.preRotate(rotationDegrees, shelvesGroupRect.centerX(), shelvesGroupRect.centerY())
                // Transforms each shelf path in place, so shelves must be built in group-local
                // coordinates.
                groupShelves.forEach { s -> s.rect.transform(matrix) }

                shelves.addAll(groupShelves)
                // The ship is the untransformed group box given the same matrix, so it stays
                // aligned with its rotated shelves.
                val shipPath = Path()
                shipPath.addRect(shelvesGroupRect, Path.Direction.CW)
                shipPath.transform(matrix)
                ships.add(Ship(shipPath, Floor.SHIP_PAINT))
            }
        }

        storeFloor.pois?.forEach { poi ->
            val menu = config.menu
            val poiType = poi.poiType!!
            val unitEditorialText = poi.unitEditorialText ?: ""
            // POIs for which createPoi returns null, such as unknown icons or categories, are left
            // off the floor.
            createPoi(
                poi,
                menu,
                shapeTypes!!,
                resources,
                storeFloor,
                scale,
                poiType,
                unitEditorialText
            )?.let { pois.add(it) }
        }

        // Only logs the sorted distinct format groups; the list is not kept.
        shelves.map { it.formatGroup }.distinct().sorted().also { formatGroups ->
            Timber.d("All format groups for floor: ${formatGroups.joinToString()}")
        }

        val floor = Floor(storeFloor.floorIndex ?: 0, pois, ships, thinWalls, thickWalls, areas, shelves, scale, bounds)
        result.add(floor)
    }

    return result
}

/**
 * Maps the numeric category ids used by label POIs to drawables. Ids not listed return null, and
 * createPoi then drops that label.
 */
@DrawableRes
fun getDrawableForCategoryId(categoryId: Int): Int? {
    return when (categoryId) {
        3 -> R.drawable.ic_category_brod
        4 -> R.drawable.ic_category_frukt
        5 -> R.drawable.ic_category_fryst
        6 -> R.drawable.ic_category_kott
        7 -> R.drawable.ic_category_halsa
        8 -> R.drawable.ic_category_kassa
        9 -> R.drawable.ic_category_skafferi
        10 -> R.drawable.ic_category_majeri
        11 -> R.drawable.ic_category_kok
        13 -> R.drawable.ic_category_ost
        14 -> R.drawable.ic_category_fardigmat
        15 -> R.drawable.ic_category_fisk
        16 -> R.drawable.ic_category_chakvaror
        17 -> R.drawable.ic_category_blommor
        18 -> R.drawable.ic_category_dryck
        19 -> R.drawable.ic_category_godis
        20 -> R.drawable.ic_category_barn
        21 -> R.drawable.ic_category_stad
        22 -> R.drawable.ic_category_djur
        23 -> R.drawable.ic_category_tidningar
        else -> null
    }
}

private fun createPoi(
    poi: Poi,
    menu: Menu,
    shapeTypes: ShapeTypes,
    resources: Resources,
    storeFloor: StoreFloor,
    scale: Float,
    poiType: Int,
    unitEditorialText: String
): PointOfInterest? {
    // Only Resources.NotFoundException is caught and turned into null; other exceptions reach
    // convertToFloor.
    return try {
        val bitmap = when (poiType) {
            DYNAMIC_LABEL, CATEGORY_LABEL -> {
                // Dynamic labels always use category 3. Category labels parse their editorial
                // text, where null becomes -1 and finds no drawable, and non-numeric text throws
                // NumberFormatException.
                val categoryId = if (poiType == DYNAMIC_LABEL) 3 else Integer.parseInt(poi.unitEditorialText ?: "-1")
                getDrawableForCategoryId(categoryId)?.let {
                    val icon = ResourcesCompat.getDrawable(resources, it, null)

                    val emojiBitmap = Bitmap.createBitmap(ICON_SIZE_PX, ICON_SIZE_PX, Bitmap.Config.ARGB_8888)
                    emojiBitmap.eraseColor(Color.TRANSPARENT)
                    val emojiCanvas = Canvas(emojiBitmap)
                    icon?.setBounds(0, 0, emojiBitmap.width, emojiBitmap.height)
                    icon?.draw(emojiCanvas)
                    emojiBitmap
                } ?: return null
            }

            AISLE_MARKER -> {
                val aisleBitmap = Bitmap.createBitmap(ICON_SIZE_PX, ICON_SIZE_PX, Bitmap.Config.ARGB_8888)
                aisleBitmap.eraseColor(Color.TRANSPARENT)
                val emojiCanvas = Canvas(aisleBitmap)
                // Shadows the floor scale parameter inside this branch only. Drawing at 0.7 about
                // the centre shrinks the 128 px radius circle to about 90 px.
                val scale = 0.7F
                emojiCanvas.scale(scale, scale, emojiCanvas.width / 2F, emojiCanvas.height / 2F)
                emojiCanvas.drawCircle(emojiCanvas.width / 2F, emojiCanvas.height / 2F, emojiCanvas.width / 2F, Floor.AISLE_PAINT)
                // The text baseline sits 50 canvas units below the centre, 35 px after scaling; a
                // null editorial text throws here.
                emojiCanvas.drawText(poi.unitEditorialText!!, emojiCanvas.width / 2F, emojiCanvas.height / 2F + 50F, Floor.AISLE_TEXT_COLOR)
                aisleBitmap
            }
            else -> {
                // A setting with no mapped icon passes -1, which makes getDrawable throw
                // NotFoundException, so the catch below drops the POI.
                val icon = ResourcesCompat.getDrawable(resources, findPoiIcon(poi.poiType!!, shapeTypes) ?: -1, null)

                val emojiBitmap = Bitmap.createBitmap(ICON_SIZE_PX, ICON_SIZE_PX, Bitmap.Config.ARGB_8888)
                emojiBitmap.eraseColor(Color.TRANSPARENT)
                val emojiCanvas = Canvas(emojiBitmap)
                icon?.setBounds(0, 0, emojiBitmap.width, emojiBitmap.height)
                icon?.draw(emojiCanvas)
                emojiBitmap
            }
        }

        // Every branch yields a 256 px bitmap, so both values are 2560.
        val h = bitmap.height * 10F
        val w = bitmap.width * 10F

        val matrix = Matrix().apply {
            val dx = (poi.x ?: 0F) - (storeFloor.minX ?: 0F)
            val dy = (poi.y ?: 0F) - (storeFloor.minY ?: 0F)
            // Combined with the 2560 size, the bounds side is 2560 × 200 × scale / 256 = 2000 ×
            // scale. With scale 0.1 that is 200, the same length a 2 m shelf would get.
            val s =  200F * (scale / ICON_SIZE_PX)
            postScale(s, s)
            postTranslate(dx, dy)
        }

        val shapeTypeSettings = findPoiShapeTypeSetting(poiType, shapeTypes)

        val name = when (poi.poiType) {
            CATEGORY_LABEL -> {
                // first throws NoSuchElementException when no menu item has this category id, and
                // the catch below does not cover that.
                menu.menuItems.first { it.categoryId.toString() == poi.unitEditorialText }.categoryName
            }

            DYNAMIC_LABEL -> {
                poi.unitId
            }

            else -> {
                // Any non-null editorial text wins, even if empty; otherwise the setting's
                // editorialName is used.
                if (poi.unitEditorialText != null) {
                    unitEditorialText
                } else shapeTypeSettings?.editorialName ?: ""
            }
        } ?: ""

        // The rect is centred on the origin, so scaling and then translating leaves it centred on
        // the POI position relative to the floor minimum.
        val bounds = RectF(-w / 2F, -h / 2F, w / 2F, h / 2F)
        matrix.mapRect(bounds)

        val rotation = poi.rotation ?: 0F

        PointOfInterest(bounds, name, Floor.POI_PAINT, poiType, bitmap, rotation)
    } catch (e: Resources.NotFoundException) {
        Timber.w("Icon not found!")
        null
    }
}

private fun List<PolygonType>.findPolygonTypeConfig(id: Int): PolygonType? {
    // Returns the first match; the -1 passed for a missing id matches nothing unless a config
    // entry uses it.
    return firstOrNull { it.id == id }
}

fun findPoiShapeTypeSetting(poiType: Int, shapeTypes: ShapeTypes): ShapeTypeSetting? {
    return shapeTypes.findShapeTypeSetting(POI_TYPE, poiType)
}

private fun ShapeTypes.findShapeTypeSetting(shapeTypeId: Int, shapeTypeSettingId: Int): ShapeTypeSetting? {
    // Takes the first shape whose type id matches, then the first setting with the wanted id
    // within it; a null at any step gives null.
    return shapes.firstOrNull { it.shapeType?.id == shapeTypeId }?.shapeTypeSettings?.firstOrNull { it.id == shapeTypeSettingId }
}

fun findPoiIcon(poiType: Int, shapeTypes: ShapeTypes): Int? {
    val path = findPoiShapeTypeSetting(poiType, shapeTypes)?.backgroundImageMenuPath
    // Keeps the text after the last '/'. For example "icons/poi/cafe.svg" gives "cafe.svg", and a
    // path with no '/' is used whole.
    val name = path?.substring(path.lastIndexOf('/') + 1)
    return name?.let { poiIconMap[it] }
}

/**
 * Keyed by icon file name only, so two paths ending in the same file name map to the same
 * drawable.
 */
@DrawableRes
private val poiIconMap = mapOf(
    "apoteket.svg" to R.drawable.poi_apoteket,
    "atg.svg" to R.drawable.poi_atg,
    "bageri.svg" to R.drawable.poi_bageri,
    "brandslackare.svg" to R.drawable.poi_brandslackare,
    "cafe.svg" to R.drawable.poi_cafe,
    "deli.svg" to R.drawable.poi_deli,
    "dhl.svg" to R.drawable.poi_dhl,
    "dynamic-text.svg" to R.drawable.poi_dynamic_text,
    "eko.svg" to R.drawable.poi_eko,
    "enter.svg" to R.drawable.poi_enter,
    "exit.svg" to R.drawable.poi_exit,
    "fiskdeli.svg" to R.drawable.poi_fiskdeli,
    "fitting_room.svg" to R.drawable.poi_fitting_room,
    "forvaringsskap.svg" to R.drawable.poi_forvaringsskap,
    "hiss.svg" to R.drawable.poi_hiss,
    "hjartstartare.svg" to R.drawable.poi_hjartstartare,
    "icatogo.svg" to R.drawable.poi_icatogo,
    "info.svg" to R.drawable.poi_info,
    "kassa.svg" to R.drawable.poi_kassa,
    "kundtelefon.svg" to R.drawable.poi_kundtelefon,
    "maxiklipp.svg" to R.drawable.poi_maxiklipp,
    "maxikoket.svg" to R.drawable.poi_maxikoket,
    "mc_donalds.svg" to R.drawable.poi_mc_donalds,
    "mindoktor.svg" to R.drawable.poi_mindoktor,
    "minihus.svg" to R.drawable.poi_minihus,
    "minutkliniken.svg" to R.drawable.poi_minutkliniken,
    "nodutgang.svg" to R.drawable.poi_nodutgang,
    "nyheter.svg" to R.drawable.poi_nyheter,
    "onlineuthamtning.svg" to R.drawable.poi_onlineuthamtning,
    "paketinslagning.svg" to R.drawable.poi_paketinslagning,
    "parking.svg" to R.drawable.poi_parking,
    "posten.svg" to R.drawable.poi_posten,
    "restaurang.svg" to R.drawable.poi_restaurang,
    "returstation.svg" to R.drawable.poi_returstation,
    "rulltrappa.svg" to R.drawable.poi_rulltrappa,
    "salladsbar.svg" to R.drawable.poi_salladsbar,
    "selfscanning.svg" to R.drawable.ic_scan_handle_red,

    "sittplatser.svg" to R.drawable.poi_sittplatser,
    "skt.svg" to R.drawable.poi_skt,
    "snabbkassa.svg" to R.drawable.poi_snabbkassa,
    "starbucks.svg" to R.drawable.poi_starbucks,
    "svenska-spel.svg" to R.drawable.poi_svenska_spel,
    "toilets.svg" to R.drawable.poi_toilets,
    "uttagsautomat.svg" to R.drawable.poi_uttagsautomat,
    "vagnarkorgar.svg" to R.drawable.poi_vagnarkorgar,
    "vattenbar.svg" to R.drawable.poi_vattenbar
)
