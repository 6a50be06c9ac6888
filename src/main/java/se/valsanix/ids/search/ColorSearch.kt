package se.valsanix.ids.search

import androidx.compose.ui.graphics.Color
import java.io.IOException
import kotlin.math.sqrt
import kotlin.reflect.full.memberProperties
import se.valsanix.ids.colorpicker.ResolvedColorWrapper
import se.valsanix.ids.common.models.ResolvedColor
import se.valsanix.ids.common.models.color.RGBA
import se.valsanix.ids.common.parser.ColorParser
import se.valsanix.ids.common.utils.colorconversion.ColorConverter
import se.valsanix.ids.common.utils.toLowerCaseFirstChar
import se.valsanix.ids.extensions.toRgba
import se.valsanix.ids.foundation.colors.FoundationColors

/**
 * Color identification and matching.
 *
 * Finds the nearest foundation color for a detected color and the semantic colors that match it exactly.
 * When multiple semantic matches are found, the color usage frequency is used to sort them.
 */
object ColorSearch {

    /**
     * Caches the color usage frequency data.
     */
    private var colorFrequencyMap: Map<String, Int>? = null

    /**
     * Finds the nearest foundation color and the matching semantic color references for a detected color.
     *
     * @param detectedColor the detected color.
     * @return a wrapper containing the resolved color and a list of possible semantic matches.
     * @throws IOException if there's an error reading the frequency data file
     */
    @Throws(IOException::class)
    fun findResolvedColorWithReferences(detectedColor: Color): ResolvedColorWrapper {
        val rgba = detectedColor.toRgba()
        val nearestFoundationColor = findNearestFoundationColor(with(ColorConverter) { rgba.toHex() }.toString())
        val possibleMatches = getSemanticReferences(rgba)
        return ResolvedColorWrapper(
            nearestFoundationColor,
            possibleMatches,
        )
    }


    fun findNearestFoundationColor(hexCode: String): ResolvedColor? {
        val cleanHex = hexCode.removePrefix("#")
        val normalizedInput = hexCode.lowercase()

        val targetColor = try {
            val value = if (normalizedInput.startsWith("0x")) {
                hexCode.substring(2).toLong(16)
            } else {
                cleanHex.toLong(16)
            }
            // toInt keeps the low 32 bits, which are read as ARGB. "#FF336699" becomes 0xFF336699,
            // while a six-digit "336699" gets alpha 0, which the distance ignores.
            Color(value.toInt())
        } catch (_: Exception) {
            // Any parse failure, such as a non-hex character or an empty string, returns null
            // instead of throwing.
            return  null
        }

        // Only Color-typed properties take part, and each property's name becomes the resolved
        // color's name.
        val foundationColors = FoundationColors::class.memberProperties.mapNotNull { property ->
            when (val value = property.get(FoundationColors)) {
                is Color -> property.name to value
                else -> null
            }
        }

        // This is null only when FoundationColors has no Color properties, which falls through to
        // the "Unknown" result.
        val nearest = foundationColors.minByOrNull {
            calculateColorDistance(targetColor, it.second)
        }

        if (nearest != null) {
            // Color channels are floats in 0..1, so these components use that scale. Alpha is
            // always 1.0.
            val rgba = RGBA(
                nearest.second.red.toDouble(),
                nearest.second.green.toDouble(),
                nearest.second.blue.toDouble(),
                1.0
            )
            return ResolvedColor(
                nearest.first,
                "ColorSegment",
                nearest.first,
                with(ColorConverter) { rgba.toHex() }.toString(),
                rgba
            )
        }

        val rgba = RGBA(
            targetColor.red.toDouble(),
            targetColor.green.toDouble(),
            targetColor.blue.toDouble(),
            1.0
        )
        return ResolvedColor("Unknown", "Unknown", "Unknown", with(ColorConverter) { rgba.toHex() }.toString(), rgba)
    }


    /**
     * Finds all matching semantic colors for a given RGBA value and returns them sorted by usage frequency.
     *
     * @param rgba the RGBA value of the ColorObject.
     * @return semantic colors that match the given RGBA value, sorted by usage frequency.
     * @throws IOException if there's an error loading the color usage frequency data
     */
    @Throws(IOException::class)
    private fun getSemanticReferences(rgba: RGBA): List<String> {
        val allPossibleMatches = mutableListOf<String>()

        ColorParser.getSemanticColors().semanticColors.forEach { item ->
            val matchingAppearance = item.color.colors.firstOrNull { appearance ->
                appearance.color.components.red.toDouble() == rgba.r
                        && appearance.color.components.green.toDouble() == rgba.g
                        && appearance.color.components.blue.toDouble() == rgba.b
            }

            if (matchingAppearance != null) {
                // Only the first appearance's value is used. The !! throws if a matching entry has
                // no appearances.
                val markdownReference = matchingAppearance.appearances!!.first().value
                val fullReference = "${item.semanticName.toLowerCaseFirstChar()}:$markdownReference"
                allPossibleMatches.add(fullReference)
            }
        }

        // Sort by color usage frequency
        val frequencyMap = loadColorUsageFrequency()
        // The key is the lowercased-first-char semantic name before ":". Unknown names count as 0,
        // and the stable sort keeps semantic-color order for ties.
        return allPossibleMatches.sortedByDescending { frequencyMap[it.substringBefore(":")] ?: 0 }
    }

    /**
     * Loads the color usage frequency data from the `color_usage_frequency.txt` resource file.
     *
     * Each line has the form `name:count`; lines starting with `#` are skipped. The result is used to sort
     * color matches when multiple possibilities exist, prioritizing more frequently used colors.
     *
     * @return a map where keys are color names and values are their usage counts
     */
    private fun loadColorUsageFrequency(): Map<String, Int> {
        // An empty map cached after an IOException is also reused, so a failed read is never
        // retried.
        colorFrequencyMap?.let { return it }

        val frequencyMap = mutableMapOf<String, Int>()

        try {
            // A missing resource throws IllegalArgumentException, which the IOException catch does
            // not handle. Nothing is cached, so the next call tries again.
            javaClass.classLoader.getResourceAsStream("color_usage_frequency.txt")?.bufferedReader()
                ?.use { reader ->
                    reader.lineSequence().forEach { line ->
                        if (!line.startsWith("#") && line.contains(":")) {
                            val parts = line.split(":")
                            // Lines with more than one ":" are skipped. A duplicate name keeps the
                            // last count.
                            if (parts.size == 2) {
                                val colorName = parts[0].trim()
                                // A non-numeric count such as "red:abc" is stored as 0.
                                val count = parts[1].trim().toIntOrNull() ?: 0
                                frequencyMap[colorName] = count
                            }
                        }
                    }
                } ?: throw IllegalArgumentException("Color usage frequency file not found: color_usage_frequency.txt")
        } catch (e: IOException) {
            println("ERROR IDS: could not read usage frequency: ${e.message}")
        }

        // cache the result
        colorFrequencyMap = frequencyMap

        return frequencyMap
    }

    /**
     * Calculates the Euclidean distance between two colors in RGB space.
     *
     * @param color1 the first color to compare
     * @param color2 the second color to compare
     * @return the Euclidean distance between the two colors
     */
    private fun calculateColorDistance(color1: Color, color2: Color): Double {
        // Channels are 0..1, so the distance ranges from 0 to sqrt(3) ≈ 1.732. Alpha is not
        // compared.
        val redDiff = color2.red.toDouble() - color1.red.toDouble()
        val greenDiff = color2.green.toDouble() - color1.green.toDouble()
        val blueDiff = color2.blue.toDouble() - color1.blue.toDouble()

        // Euclidean distance
        return sqrt((redDiff * redDiff) + (greenDiff * greenDiff) + (blueDiff * blueDiff))
    }
}
