/*
 * Moshi adapter between a JSON object map and an Android Bundle. Reading keeps Int, Long, String,
 * Boolean and whole-valued Double entries, and writing keeps Long, Int, String and Boolean values;
 * any other entry is skipped.
 */
package se.valsanix.handla.utils

import android.os.Bundle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BundleAdapter {
  @FromJson
  fun fromJson(json: Map<String, Any>): Bundle {
    val bundle = Bundle()
    json.entries.forEach {
      val value = it.value
      when (value) {
        is Int -> bundle.putInt(it.key, value)
        is Double -> when {
          // For example, 3.0 becomes Int 3, 5e9 fails the Int check and becomes Long, and 2.5
          // matches neither branch and is dropped.
          value == value.toInt().toDouble() -> bundle.putInt(it.key, value.toInt())
          value == value.toLong().toDouble() -> bundle.putLong(it.key, value.toLong())
        }
        is Long -> bundle.putLong(it.key, value)
        is String -> bundle.putString(it.key, value)
        is Boolean -> bundle.putBoolean(it.key, value)
      }
    }

    return bundle
  }

  @ToJson
  fun toJson(bundle: Bundle): Map<String, Any> {
    val dict = mutableMapOf<String, Any>()
    bundle.keySet().forEach { key ->
      val value = bundle[key]
      when (value) {
        is Long, is Int, is String, is Boolean -> dict[key] = value
      }
    }
    return dict
  }
}
