/*
 * Converts ColorEntry to and from JSON, passing the nested "color" object to the Color adapter and
 * the "appearances" array to a List-of-Appearance adapter. "color" and "idiom" are required, while
 * "appearances" may be absent or null. fromJson records in a bit mask whether "appearances" was
 * seen. It then calls the primary constructor, or, if the key was absent, a reflective constructor
 * that takes the mask so the declared default applies.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ColorEntryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ColorEntry>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("color", "idiom", "appearances")

  private val colorAdapter: JsonAdapter<Color> = moshi.adapter(Color::class.java,
      emptySet(), "color")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "idiom")

  private val nullableListOfAppearanceAdapter:
      JsonAdapter<List<Appearance>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Appearance::class.java), emptySet(), "appearances")

  @Volatile
  private var constructorRef: Constructor<ColorEntry>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ColorEntry").append(')')
      }

  override fun fromJson(reader: JsonReader): ColorEntry {
    var color_: Color? = null
    var idiom: String? = null
    var appearances: List<Appearance>? = null
    // All bits set means every defaultable parameter still takes its default. Only bit 2, for
    // appearances at parameter index 2, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> color_ = colorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("color", "color", reader)
        1 -> idiom = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("idiom", "idiom", reader)
        2 -> {
          appearances = nullableListOfAppearanceAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFB is -1 with bit 2 cleared, that is -5, which is reached only when the
    // "appearances" key was read.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ColorEntry(
          color = color_ ?: throw Util.missingProperty("color", "color", reader),
          idiom = idiom ?: throw Util.missingProperty("idiom", "idiom", reader),
          appearances = appearances
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ColorEntry> = this.constructorRef ?:
          ColorEntry::class.java.getDeclaredConstructor(Color::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With the mask still -1, the constructor substitutes the default for appearances, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          color_ ?: throw Util.missingProperty("color", "color", reader),
          idiom ?: throw Util.missingProperty("idiom", "idiom", reader),
          appearances,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ColorEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("idiom")
    stringAdapter.toJson(writer, value_.idiom)
    writer.name("appearances")
    // A null list is handed to the nullable adapter here rather than being skipped by this method.
    nullableListOfAppearanceAdapter.toJson(writer, value_.appearances)
    writer.endObject()
  }
}
