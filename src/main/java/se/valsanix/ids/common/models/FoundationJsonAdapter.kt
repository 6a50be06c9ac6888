/*
 * Reads and writes Foundation as a JSON object with the keys "generationDate" and "colors". When
 * generationDate is absent, the data class default applies. Reading therefore takes one of two
 * paths: the plain constructor when the key was seen, or a reflective call to the
 * default-arguments constructor, which is looked up once and cached. A null or missing colors
 * gives null.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FoundationJsonAdapter(moshi: Moshi) : JsonAdapter<Foundation>() {
    private val options = JsonReader.Options.of("generationDate", "colors")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "generationDate")
    private val nullableColorsAdapter: JsonAdapter<Colors?> = moshi.adapter(Colors::class.java, emptySet(), "colors")

    /**
     * Marked volatile so a constructor cached by one thread is seen by others. Two threads reading
     * at the same time may both perform the lookup, and each stores its own result.
     */
    @Volatile
    private var constructorRef: Constructor<Foundation>? = null

    override fun fromJson(reader: JsonReader): Foundation {
        var generationDate: String? = null
        var colors: Colors? = null
        // Records whether the key appeared, which chooses the constructor path after the loop.
        var generationDateSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    generationDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("generationDate", "generationDate", reader)
                    generationDateSet = true
                }

                // Unlike the other fields, a JSON null here is kept rather than rejected, and a
                // missing key also leaves colors null.
                1 -> colors = nullableColorsAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // generationDate cannot be null here, because the flag is set only after a non-null value
        // was assigned.
        if (generationDateSet) return Foundation(generationDate = generationDate!!, colors = colors)
        // Synthetic default-arguments constructor; mask -1 lets generationDate take its default
        val ctor = constructorRef ?: Foundation::class.java.getDeclaredConstructor(
            String::class.java, Colors::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // generationDate is null on this path and is replaced by the default, while colors is
        // passed through as read.
        return ctor.newInstance(generationDate, colors, -1, null)
    }

    override fun toJson(writer: JsonWriter, value: Foundation?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("generationDate"); stringAdapter.toJson(writer, value.generationDate)
        writer.name("colors"); nullableColorsAdapter.toJson(writer, value.colors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Foundation)"
}
