/*
 * Reads and writes Info as a JSON object whose author and version keys are optional. fromJson
 * records in a bit mask which keys arrived. When both keys are present it calls the plain
 * constructor, and otherwise it calls Kotlin's default-argument constructor so that missing fields
 * take Info's declared defaults. toJson always writes both keys.
 */
package se.valsanix.ids.common.models.semantic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("author", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "author")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  /**
   * This is set on the first call that needs defaults and reused afterwards, and concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<Info>? = null

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Info").append(')') }

  public override fun fromJson(reader: JsonReader): Info {
    var author: String? = null
    // This 0 reaches the constructor only when version is absent, and there its set mask bit makes
    // Kotlin use the default 1 instead.
    var version: Int? = 0
    // When every bit is set, every parameter uses its default; bit 0 stands for author and bit 1
    // for version.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits leaves 0xfffffffc; if only author is present, -1 and 1.inv() gives
    // 0xfffffffe, so version's bit stays set and the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      return Info(
          author = author!!,
          version = version!!
      )
    } else {
      val localConstructor: Constructor<Info> = this.constructorRef ?:
          Info::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
          author,
          version,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author")
    stringAdapter.toJson(writer, value_.author)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
