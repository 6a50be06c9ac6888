/*
 * Converts Appearance to and from a JSON object with two required string keys, "appearance" and
 * "value", using one String adapter for both. While the object is scanned, each key goes into a
 * nullable local and unknown keys are skipped. The Appearance is built only after endObject.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppearanceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Appearance>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("appearance", "value")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appearance")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Appearance").append(')')
      }

  override fun fromJson(reader: JsonReader): Appearance {
    var appearance: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appearance = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appearance", "appearance", reader)
        // An explicit JSON null throws at once, while a repeated key simply overwrites the earlier
        // value.
        1 -> value_ = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object is still null at this point and throws, naming both the Kotlin
    // property and the JSON key.
    return Appearance(
        appearance = appearance ?: throw Util.missingProperty("appearance", "appearance", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Appearance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appearance")
    stringAdapter.toJson(writer, value_.appearance)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
