/*
 * Reads and writes ColorSegment as a JSON object with the keys "name" and "resolvedColors". Each
 * value is handled by an adapter that is fetched from the Moshi instance once, at construction.
 * Reading walks the keys in any order, keeps the last value seen for a repeated key, and builds
 * the object only after the closing brace.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ColorSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<ColorSegment>() {
    /**
     * selectName returns a key's position in this list, or -1 for any other key, so the when
     * branches must follow this order.
     */
    private val options = JsonReader.Options.of("name", "resolvedColors")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfResolvedColorAdapter: JsonAdapter<List<ResolvedColor>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ResolvedColor::class.java),
        emptySet(),
        "resolvedColors",
    )

    override fun fromJson(reader: JsonReader): ColorSegment {
        var name: String? = null
        var resolvedColors: List<ResolvedColor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails at once, while an absent key fails
                // only after endObject, as a missing property.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> resolvedColors = listOfResolvedColorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resolvedColors", "resolvedColors", reader)

                -1 -> {
                    // An unknown key is dropped along with its whole value, nested or not, so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorSegment(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            resolvedColors = resolvedColors ?: throw Util.missingProperty("resolvedColors", "resolvedColors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ColorSegment?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("resolvedColors"); listOfResolvedColorAdapter.toJson(writer, value.resolvedColors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ColorSegment)"
}
