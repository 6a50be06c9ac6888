/*
 * Reads and writes Components as a JSON object with four required string keys. fromJson puts each
 * key into a nullable local and builds the object only after the whole JSON object has been read.
 * A missing key therefore fails at the end, while an explicit null fails as soon as it is read.
 * toJson writes the keys in a fixed order, and one String adapter from the supplied Moshi serves
 * every field.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ComponentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Components>() {
  /**
   * Option indexes 0 to 3 match the when branches in fromJson, so the order of these names must
   * stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alpha", "blue", "green", "red")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alpha")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Components").append(')') }

  public override fun fromJson(reader: JsonReader): Components {
    var alpha: String? = null
    var blue: String? = null
    var green: String? = null
    var red: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and any name not in options gives -1.
      when (reader.selectName(options)) {
        0 -> alpha = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha",
            reader)
        1 -> blue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blue", "blue",
            reader)
        2 -> green = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("green", "green",
            reader)
        3 -> red = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("red", "red", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and raises a missing-property error here.
    return Components(
        alpha = alpha ?: throw Util.missingProperty("alpha", "alpha", reader),
        blue = blue ?: throw Util.missingProperty("blue", "blue", reader),
        green = green ?: throw Util.missingProperty("green", "green", reader),
        red = red ?: throw Util.missingProperty("red", "red", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Components?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alpha")
    stringAdapter.toJson(writer, value_.alpha)
    writer.name("blue")
    stringAdapter.toJson(writer, value_.blue)
    writer.name("green")
    stringAdapter.toJson(writer, value_.green)
    writer.name("red")
    stringAdapter.toJson(writer, value_.red)
    writer.endObject()
  }
}
