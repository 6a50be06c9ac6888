/*
 * Converts the top-level ColorResponse object, reading a required "colors" array through a
 * List-of-ColorEntry adapter and a required "info" object through the Info adapter. Each array
 * element is parsed by the adapter Moshi supplies for ColorEntry, so a failure deep inside any
 * entry surfaces from this read. Unknown top-level keys are skipped.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ColorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ColorResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("colors", "info")

  private val listOfColorEntryAdapter:
      JsonAdapter<List<ColorEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ColorEntry::class.java), emptySet(), "colors")

  private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java,
      emptySet(), "info")

  /**
   * A capacity of 35 matches the 21 + 13 + 1 characters of the resulting string.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ColorResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): ColorResponse {
    var colors: List<ColorEntry>? = null
    var info: Info? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a null or absent "colors"
        // throws.
        0 -> colors = listOfColorEntryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("colors", "colors", reader)
        1 -> info = infoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("info", "info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ColorResponse(
        colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ColorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colors")
    // Keys are written in the same order as they appear in options, with colors before info.
    listOfColorEntryAdapter.toJson(writer, value_.colors)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
