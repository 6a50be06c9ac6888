/*
 * Converts Color to and from a JSON object with two required keys: "color-space", stored in
 * colorSpace, and "components", parsed by the Components adapter from the Moshi instance. Unknown
 * keys are skipped. Both values must be present and non-null, or reading throws.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Color>() {
  /**
   * The JSON key "color-space" differs from the property name, so it is matched here and written
   * literally in toJson. Index 0 must stay paired with the colorSpace branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("color-space", "components")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "colorSpace")

  private val componentsAdapter: JsonAdapter<Components> =
      moshi.adapter(Components::class.java, emptySet(), "components")

  /**
   * A capacity of 27 is exactly "GeneratedJsonAdapter(" (21) plus "Color" (5) plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Color").append(')')
      }

  override fun fromJson(reader: JsonReader): Color {
    var colorSpace: String? = null
    var components: Components? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> colorSpace = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("colorSpace", "color-space", reader)
        1 -> components = componentsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("components", "components", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Error messages give the Kotlin name first and the JSON key second, for example colorSpace
    // and color-space.
    return Color(
        colorSpace = colorSpace ?: throw Util.missingProperty("colorSpace", "color-space", reader),
        components = components ?: throw Util.missingProperty("components", "components", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Color?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color-space")
    stringAdapter.toJson(writer, value_.colorSpace)
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.endObject()
  }
}
