/*
 * Converts a nullable list of Long ids to a JSON array string and back, e.g. [3, 7] becomes
 * "[3,7]"; null maps to null.
 */
package se.valsanix.handla.recipes.db

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object RecipeIdListConverter {

    fun listToJson(list: List<Long>?): String? {
        return list?.let { Json.encodeToString(ListSerializer(Long.serializer()), it) }
    }

    fun jsonToList(jsonString: String?): List<Long>? {
        // Malformed JSON throws here.
        return jsonString?.let { Json.decodeFromString(ListSerializer(Long.serializer()), it) }
    }
}
