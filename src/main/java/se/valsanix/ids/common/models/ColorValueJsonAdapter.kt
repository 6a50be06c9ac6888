/*
 * Reads and writes ColorValue as a JSON object with the single key "hex". For example,
 * {"hex":"#FFFFFF","alpha":1} yields ColorValue("#FFFFFF") and skips "alpha". The input {} fails
 * with a missing-property error after endObject, and {"hex":null} fails at once as an unexpected
 * null.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColorValueJsonAdapter(moshi: Moshi) : JsonAdapter<ColorValue>() {
    private val options = JsonReader.Options.of("hex")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hex")

    override fun fromJson(reader: JsonReader): ColorValue {
        var hex: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When the key repeats, each occurrence overwrites hex, so the last one wins.
                0 -> hex = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hex", "hex", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ColorValue(hex ?: throw Util.missingProperty("hex", "hex", reader))
    }

    override fun toJson(writer: JsonWriter, value: ColorValue?) {
        // Writing a null ColorValue throws, so nullable uses need this adapter wrapped with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hex"); stringAdapter.toJson(writer, value.hex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ColorValue)"
}
