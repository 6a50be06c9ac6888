/*
 * Loads and organises colour data for search and display. parseColorNames finds the
 * ColorName-annotated fields on the theme's ColorKt class by reflection and turns their camelCase
 * names into dotted lowercase names. fetchColors parses a bundled JSON asset into a Foundation
 * with Moshi. convertToMap takes that Foundation and groups its brand colours by one breadcrumb
 * segment. The object holds no state between calls.
 */
package se.valsanix.ids.search

import android.content.Context

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okio.buffer
import okio.source

import se.valsanix.ids.annotations.ColorName
import se.valsanix.ids.foundation.color.BrandColor
import se.valsanix.ids.foundation.color.BrandColorsAdapter
import se.valsanix.ids.foundation.color.Foundation

@OptIn(ExperimentalStdlibApi::class)
object ColorParser {

    fun parseColorNames(): List<String> {
        return Class.forName("se.valsanix.ids.theme.ColorKt").declaredFields.filter {
            it.annotations.any { annotation -> annotation is ColorName }
        }.map {
            // The lookahead splits before each capital except at the start, so "primaryBlueDark"
            // becomes "primary.Blue.Dark" and then "primary.blue.dark".
            val splitNames = it.name.split(Regex("(?<!^)(?=[A-Z])"))
                .joinToString(".")
                .lowercase()
            splitNames
        }
    }

    fun fetchColors(context: Context): Foundation {
        val builder = Moshi.Builder()
            .add(BrandColorsAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
        // use closes the buffered stream even when parsing throws, and !! throws if the JSON holds
        // a literal null.
        return context.assets.open("ids-foundation.json")
            .source()
            .buffer()
            .use { source ->
                builder.adapter(Foundation::class.java).fromJson(source)!!
            }
    }

    /**
     * Returns an empty map when the colour or brand section is null.
     */
    fun convertToMap(foundation: Foundation): Map<String, List<BrandColor>> {
        val map: MutableMap<String, List<BrandColor>> = mutableMapOf()
        val superGroups =
            listOf("Ica", "Stammis", "Icasupermarket", "Apotek-hjartat")

        // The third dot segment of the breadcrumb picks the group, so a breadcrumb with fewer than
        // three segments throws. For "color.brand.Ica.red" the group is "Ica", which the next
        // check renames to "Brand".
        foundation.color?.brand?.forEach { color ->
            var hierarchyLevelSubTitle = color.colorNameBreadCrumb.split(".")[2]

            if (superGroups.contains(hierarchyLevelSubTitle)) {
                hierarchyLevelSubTitle = "Brand"
            }

            // Appends to an existing group in arrival order, or starts a new one-item list.
            map[hierarchyLevelSubTitle]?.let {
                map[hierarchyLevelSubTitle] = it.plus(color)
            } ?: run {
                map[hierarchyLevelSubTitle] = listOf(color)
            }

        }

        return map
    }
}
