/*
 * Room converters that turn a nullable list of Db.IngredientGroup into JSON text and back with
 * that type's generated serializer, keeping null as null.
 */
package se.valsanix.handla.recipes.db

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object IngredientGroupListConverter {

    @TypeConverter
    fun listToJson(list: List<Db.IngredientGroup>?): String? {
        return list?.let { Json.encodeToString(ListSerializer(Db.IngredientGroup.serializer()), it) }
    }

    @TypeConverter
    fun jsonToList(jsonString: String?): List<Db.IngredientGroup>? {
        // Decoding throws if the stored text is not a JSON list of groups.
        return jsonString?.let { Json.decodeFromString(ListSerializer(Db.IngredientGroup.serializer()), it) }
    }
}
