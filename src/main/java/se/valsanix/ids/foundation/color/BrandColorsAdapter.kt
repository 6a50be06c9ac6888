/*
 * Reads and writes a Foundation by hand with a Moshi streaming adapter. fromJson skips one outer
 * wrapper and walks the "color" object. It collects black and white as ColorValue and flattens the
 * nested "brand" tree into a list of BrandColor. Each BrandColor records its path as a dot
 * breadcrumb. toJson splits those breadcrumbs to rebuild the one- or two-level brand objects under
 * a single "color" object.
 */
package se.valsanix.ids.foundation.color

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import se.valsanix.ids.common.models.ColorValue

class BrandColorsAdapter : JsonAdapter<Foundation>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Foundation {
        // Filled while the nested objects are read; black and white stay null until their keys
        // appear.
        val colors = mutableListOf<BrandColor>()
        var black: ColorValue? = null
        var white: ColorValue? = null

        // The first member of the top-level object is taken whatever its name, and its value must
        // be an object or beginObject throws.
        reader.beginObject()
        reader.nextName()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "color" -> {
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "transparent" -> {
                                reader.skipValue()
                            }
                            "black" -> {
                                black = readColorValue(reader)
                            }
                            "brand" -> {
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    val name = reader.nextName()
                                    // A brand entry is either a plain string or an object of
                                    // shades.
                                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                            val subName = reader.nextName()
                                            // A shade can itself be an object; then each of its
                                            // string members becomes a separate color.
                                            if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                                                reader.beginObject()
                                                while (reader.hasNext()) {
                                                    // The innermost key is dropped, so all members of
                                                    // one shade object share the same breadcrumb.
                                                    reader.nextName()
                                                    val value = reader.nextString()
                                                    // Example: brand.red.light = {"v": "#FFF"} gives
                                                    // BrandColor("red", "color.brand.red.light",
                                                    // "#FFF").
                                                    colors.add(BrandColor(name, "color.brand.${name}.${subName}", value))
                                                }
                                                reader.endObject()
                                            } else {
                                                val value = reader.nextString()
                                                colors.add(BrandColor(name, "color.brand.${name}.${subName}", value))
                                            }
                                        }
                                        reader.endObject()
                                    } else {
                                        val value = reader.nextString()
                                        colors.add(BrandColor(name, "color.brand.${name}", value))
                                    }
                                }
                                reader.endObject()
                            }
                            "white" -> {
                                white = readColorValue(reader)
                            }
                            else -> {
                                reader.skipValue()
                            }
                        }
                    }
                    reader.endObject()
                }
                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        reader.endObject()

        // The brand list may be empty, but black and white are both required.
        return if (black != null && white != null) {
            Foundation(Color(black, white, colors))
        } else {
            throw JsonDataException("Missing required fields in JSON")
        }
    }

    /**
     * Reads an object and keeps only its "value" string. Other keys are skipped, and a missing
     * "value" throws JsonDataException.
     */
    private fun readColorValue(reader: JsonReader): ColorValue {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "value" -> value = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return value?.let {
            ColorValue(it)
        } ?: throw JsonDataException("Missing required fields in JSON")
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Foundation?) {
        // A null Foundation is written as an empty object.
        writer.beginObject()
        value?.let {
            writer.name("color")
            writer.beginObject()
            writer.name("black")
            // Needs a non-null color; the !! throws NullPointerException otherwise.
            writeColorValue(writer, it.color!!.black)
            writer.name("white")
            writeColorValue(writer, it.color.white)
            writer.name("brand")
            writer.beginObject()
            for(brandObject in it.color.brand) {
                // The breadcrumb comes from the formatting getter, so "color.brand.red.light"
                // arrives as "Color.Brand.Red.Light". That splits into four parts and writes
                // "Red": {"Light": {...}}.
                val breadCrumb = brandObject.colorNameBreadCrumb.split(".")
                writer.name(breadCrumb[2])
                if (breadCrumb.size == 3) {
                    writeColorValue(writer, ColorValue(brandObject.colorValue))
                } else if (breadCrumb.size == 4) {
                    writer.beginObject()
                    writer.name(breadCrumb[3])

                    // Each four-part entry opens its own object under the name at index 2.
                    writeColorValue(writer, ColorValue(brandObject.colorValue))
                    writer.endObject()
                }
            }
            writer.endObject()
            writer.endObject()
        }
        writer.endObject()

    }

    private fun writeColorValue(writer: JsonWriter, value: ColorValue) {
        writer.beginObject()
        // Mirrors readColorValue by wrapping the hex string in a one-key "value" object.
        writer.name("value").value(value.hex)
        writer.endObject()
    }

}
