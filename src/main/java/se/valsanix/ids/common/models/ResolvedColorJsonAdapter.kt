/*
 * Reads and writes ResolvedColor as a JSON object through Moshi. One String adapter is shared by
 * the four text fields, and an RGBA adapter from the same Moshi instance handles rgba. fromJson
 * scans the names into nullable locals, skips any unknown names, and builds the object only after
 * the object ends. It throws on an explicit null or a missing field. toJson writes all five fields
 * in a fixed order.
 */
package se.valsanix.ids.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import se.valsanix.ids.common.models.color.RGBA

class ResolvedColorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResolvedColor>() {
  /**
   * selectName returns a position in this list, so the order here must match branches 0 to 4 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullColorPath", "colorSegment",
      "description", "hexValue", "rgba")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullColorPath")

  private val rgbaAdapter: JsonAdapter<RGBA> = moshi.adapter(RGBA::class.java, emptySet(), "rgba")

  override fun toString(): String = buildString (35) {
      append("GeneratedJsonAdapter(").append("ResolvedColor").append(')') }

  override fun fromJson(reader: JsonReader): ResolvedColor {
    var fullColorPath: String? = null
    var colorSegment: String? = null
    var description: String? = null
    var hexValue: String? = null
    var rgba: RGBA? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one. An explicit JSON null
      // throws here instead of counting as absent.
      when (reader.selectName(options)) {
        0 -> fullColorPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullColorPath",
            "fullColorPath", reader)
        1 -> colorSegment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorSegment",
            "colorSegment", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> hexValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hexValue",
            "hexValue", reader)
        4 -> rgba = rgbaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rgba", "rgba", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are checked only after the whole object is consumed. The arguments run in
    // constructor order, so the first absent field is the one reported.
    reader.endObject()
    return ResolvedColor(
        fullColorPath = fullColorPath ?: throw Util.missingProperty("fullColorPath", "fullColorPath", reader),
        colorSegment = colorSegment ?: throw Util.missingProperty("colorSegment", "colorSegment", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        hexValue = hexValue ?: throw Util.missingProperty("hexValue", "hexValue", reader),
        rgba = rgba ?: throw Util.missingProperty("rgba", "rgba", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResolvedColor?) {
    // Null is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written here match the option names, so output read back by fromJson yields an
    // equal object.
    writer.beginObject()
    writer.name("fullColorPath")
    stringAdapter.toJson(writer, value_.fullColorPath)
    writer.name("colorSegment")
    stringAdapter.toJson(writer, value_.colorSegment)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("hexValue")
    stringAdapter.toJson(writer, value_.hexValue)
    writer.name("rgba")
    rgbaAdapter.toJson(writer, value_.rgba)
    writer.endObject()
  }
}
