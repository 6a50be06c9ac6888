/*
 * Reads and writes Colors as a JSON object with the keys "black", "white" and "colorSegments",
 * nesting the ColorValue and ColorSegment adapters obtained from Moshi. All three keys are
 * required and must not be null. Input key order does not matter, because each value waits in a
 * local until endObject. Output always writes black, white and colorSegments in that order.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ColorsJsonAdapter(moshi: Moshi) : JsonAdapter<Colors>() {
    private val options = JsonReader.Options.of("black", "white", "colorSegments")
    /**
     * One ColorValue adapter serves both black and white, since the two fields share a type.
     */
    private val colorValueAdapter: JsonAdapter<ColorValue> = moshi.adapter(ColorValue::class.java, emptySet(), "black")
    private val listOfColorSegmentAdapter: JsonAdapter<List<ColorSegment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ColorSegment::class.java),
        emptySet(),
        "colorSegments",
    )

    override fun fromJson(reader: JsonReader): Colors {
        var black: ColorValue? = null
        var white: ColorValue? = null
        var colorSegments: List<ColorSegment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> black = colorValueAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("black", "black", reader)

                // For example, {"black":{"hex":"#000000"},"white":null} stops here with an
                // unexpected-null error for white, before any later key is read.
                1 -> white = colorValueAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("white", "white", reader)

                // An empty JSON array is accepted and gives an empty list; only null or a missing
                // key fails.
                2 -> colorSegments = listOfColorSegmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colorSegments", "colorSegments", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so input lacking both white and
        // colorSegments reports white.
        return Colors(
            black = black ?: throw Util.missingProperty("black", "black", reader),
            white = white ?: throw Util.missingProperty("white", "white", reader),
            colorSegments = colorSegments ?: throw Util.missingProperty("colorSegments", "colorSegments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Colors?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("black"); colorValueAdapter.toJson(writer, value.black)
        writer.name("white"); colorValueAdapter.toJson(writer, value.white)
        writer.name("colorSegments"); listOfColorSegmentAdapter.toJson(writer, value.colorSegments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Colors)"
}
