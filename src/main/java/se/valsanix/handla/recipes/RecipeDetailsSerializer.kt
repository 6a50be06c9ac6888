/*
 * Converts Api.RecipeDetails to and from a single flat JSON object in which the recipe's own
 * fields sit beside mediumImageUrl, largeImageUrl and details, rather than under a nested recipe
 * key. Reading turns the whole object into a JSON tree and builds the Api.Recipe field by field
 * before wrapping it. Writing emits the same keys in the same flat layout. Ingredient groups and
 * details are handed to their own serializers through the caller's Json instance. Both directions
 * work only with a JSON encoder or decoder.
 */
package se.valsanix.handla.recipes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

object RecipeDetailsSerializer : KSerializer<Api.RecipeDetails> {
    /**
     * Describes the value as four logical parts, but the methods below read and write JSON trees
     * by hand, with the recipe keys flat at the top level.
     */
    override val descriptor = buildClassSerialDescriptor("RecipeDetails") {
        element("recipe", Api.Recipe.serializer().descriptor)
        element("mediumImageUrl", String.serializer().descriptor, isOptional = true)
        element("largeImageUrl", String.serializer().descriptor, isOptional = true)
        element("details", Api.RecipeDetails.Details.serializer().descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Api.RecipeDetails {
        // Any non-JSON format is rejected with SerializationException before anything is read.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with JSON")

        // Reading the whole tree first lets keys come in any order and leaves unknown keys
        // ignored. A non-object value makes jsonObject throw. An absent key for id,
        // ingredientCount, numberOfUserRatings, averageRating, commentCount, isGoodClimateChoice
        // or isKeyHole throws IllegalStateException through error().
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // The recipe fields are stored flat in the same object as the details fields
        val recipe = Api.Recipe(
            id = jsonObject["id"]?.jsonPrimitive?.long ?: error("Missing id"),
            title = jsonObject["title"]?.jsonPrimitive?.contentOrNull,
            imageUrl = jsonObject["imageUrl"]?.jsonPrimitive?.contentOrNull,
            listImageUrl = jsonObject["listImageUrl"]?.jsonPrimitive?.contentOrNull,
            discoveryImageUrl = jsonObject["discoveryImageUrl"]?.jsonPrimitive?.contentOrNull,
            ingredientCount = jsonObject["ingredientCount"]?.jsonPrimitive?.int ?: error("Missing ingredientCount"),
            difficulty = jsonObject["difficulty"]?.jsonPrimitive?.contentOrNull,
            cookingTime = jsonObject["cookingTime"]?.jsonPrimitive?.contentOrNull,
            cookingTimeAbbreviated = jsonObject["cookingTimeAbbreviated"]?.jsonPrimitive?.contentOrNull,
            numberOfUserRatings = jsonObject["numberOfUserRatings"]?.jsonPrimitive?.int ?: error("Missing numberOfUserRatings"),
            averageRating = jsonObject["averageRating"]?.jsonPrimitive?.float ?: error("Missing averageRating"),
            commentCount = jsonObject["commentCount"]?.jsonPrimitive?.int ?: error("Missing commentCount"),
            isGoodClimateChoice = jsonObject["isGoodClimateChoice"]?.jsonPrimitive?.boolean ?: error("Missing isGoodClimateChoice"),
            isKeyHole = jsonObject["isKeyHole"]?.jsonPrimitive?.boolean ?: error("Missing isKeyHole"),
            ingredientGroups = jsonObject["ingredientGroups"]?.takeIf { it !is JsonNull }?.jsonArray?.map {
                // Decoding through jsonDecoder.json keeps the caller's Json settings for each
                // group. An absent or JSON null ingredientGroups key gives a null list, not an
                // empty one.
                jsonDecoder.json.decodeFromJsonElement(Api.Recipe.IngredientGroup.serializer(), it)
            }
        )

        // For the optional strings, an absent key and a JSON null both give null.
        val mediumImageUrl = jsonObject["mediumImageUrl"]?.jsonPrimitive?.contentOrNull
        val largeImageUrl = jsonObject["largeImageUrl"]?.jsonPrimitive?.contentOrNull
        // takeIf drops a JSON null so it never reaches the Details serializer. For example,
        // {"details":null} and a missing details key both give details = null.
        val details = jsonObject["details"]?.takeIf { it !is JsonNull }?.let {
            jsonDecoder.json.decodeFromJsonElement(Api.RecipeDetails.Details.serializer(), it)
        }

        return Api.RecipeDetails(recipe, mediumImageUrl, largeImageUrl, details)
    }

    override fun serialize(encoder: Encoder, value: Api.RecipeDetails) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can only be used with JSON")

        // Mirrors deserialize: writes every recipe field at the top level so a written value can
        // be read back by this serializer. A null string is written as JSON null, which
        // contentOrNull turns back into null.
        val recipe = value.recipe

        val json = buildJsonObject {
            put("id", recipe.id)
            put("title", recipe.title)
            put("imageUrl", recipe.imageUrl)
            put("listImageUrl", recipe.listImageUrl)
            put("discoveryImageUrl", recipe.discoveryImageUrl)
            put("ingredientCount", recipe.ingredientCount)
            put("difficulty", recipe.difficulty)
            put("cookingTime", recipe.cookingTime)
            put("cookingTimeAbbreviated", recipe.cookingTimeAbbreviated)
            put("numberOfUserRatings", recipe.numberOfUserRatings)
            put("averageRating", recipe.averageRating)
            put("commentCount", recipe.commentCount)
            put("isGoodClimateChoice", recipe.isGoodClimateChoice)
            put("isKeyHole", recipe.isKeyHole)
            // A null list is written as JSON null, not omitted or [], and the takeIf check in
            // deserialize reads it back as null.
            put("ingredientGroups", recipe.ingredientGroups?.let { groups -> JsonArray(groups.map { jsonEncoder.json.encodeToJsonElement(Api.Recipe.IngredientGroup.serializer(), it) }) } ?: JsonNull)

            put("mediumImageUrl", value.mediumImageUrl)
            put("largeImageUrl", value.largeImageUrl)
            // Like ingredientGroups, a null details becomes JSON null and is encoded with the same
            // Json settings as the caller.
            put("details", value.details?.let { jsonEncoder.json.encodeToJsonElement(Api.RecipeDetails.Details.serializer(), it) } ?: JsonNull)
        }

        jsonEncoder.encodeJsonElement(json)
    }
}
