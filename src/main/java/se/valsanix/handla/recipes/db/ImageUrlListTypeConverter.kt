/*
 * Room converters that store a nullable list of strings as JSON array text in one column and read
 * it back, passing null through unchanged.
 */
package se.valsanix.handla.recipes.db

import androidx.room.TypeConverter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ImageUrlListTypeConverter {
    @TypeConverter
    fun listToJson(value: List<String>?): String? = if (value != null) {
        Json.encodeToString<List<String>>(value)
    } else
        null

    @TypeConverter
    fun jsonToList(value: String?): List<String>? = if (value != null)
        Json.decodeFromString<List<String>>(value)
    else
        null
}
