/*
 * Converts a Folders.FolderWithRecipe to and from one flat JSON object, where the folder's fields
 * sit beside recipeExists rather than under a nested key. deserialize reads the whole object as a
 * JSON tree, pulls each field by name, builds a Folders.Folder and wraps it with the flag.
 * serialize writes the same keys back into one object. Both methods need a JSON decoder or encoder
 * and throw SerializationException otherwise.
 */
package se.valsanix.handla.recipes.api2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

object FolderWithRecipeSerializer : KSerializer<Folders.FolderWithRecipe> {
    /**
     * Declares a folder element and a recipeExists element, but neither method reads this
     * descriptor because both work on the JSON tree directly.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FolderWithRecipe") {
        element("folder", Folders.Folder.serializer().descriptor)
        element("recipeExists", Boolean.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): Folders.FolderWithRecipe {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with JSON")

        val jsonObjectMap = jsonDecoder.decodeJsonElement().jsonObject

        // If a required key is missing, error() throws IllegalStateException rather than
        // SerializationException. If the key is present with the wrong type, the primitive
        // accessor throws instead.
        val id = jsonObjectMap["id"]?.jsonPrimitive?.long ?: error("Missing id")
        val created = jsonObjectMap["created"]?.jsonPrimitive?.content ?: error("Missing created")
        val updated = jsonObjectMap["updated"]?.jsonPrimitive?.content ?: error("Missing updated")
        // Optional: an absent key and a JSON null both give null through contentOrNull.
        val name = jsonObjectMap["name"]?.jsonPrimitive?.contentOrNull
        val shared = jsonObjectMap["shared"]?.jsonPrimitive?.boolean ?: error("Missing shared")
        val numberOfRecipes = jsonObjectMap["numberOfRecipes"]?.jsonPrimitive?.int ?: error("Missing numberOfRecipes")
        // An absent key or a JSON null gives null. Null entries inside the array are dropped, so
        // ["a", null] becomes ["a"]. A non-primitive entry throws.
        val imageUrls = jsonObjectMap["imageUrls"]?.takeIf { it !is JsonNull }?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull }
        val isOwner = jsonObjectMap["isOwner"]?.jsonPrimitive?.boolean ?: error("Missing isOwner")
        val customerFirstName = jsonObjectMap["customerFirstName"]?.jsonPrimitive?.contentOrNull
        // The flag is read from the same top-level object as the folder fields.
        val recipeExists = jsonObjectMap["recipeExists"]?.jsonPrimitive?.boolean ?: error("Missing recipeExists")

        val folder = Folders.Folder(
            id = id,
            created = created,
            updated = updated,
            name = name,
            shared = shared,
            numberOfRecipes = numberOfRecipes,
            imageUrls = imageUrls,
            isOwner = isOwner,
            customerFirstName = customerFirstName
        )

        return Folders.FolderWithRecipe(folder, recipeExists)
    }

    override fun serialize(encoder: Encoder, value: Folders.FolderWithRecipe) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can only be used with JSON")

        jsonEncoder.encodeJsonElement(buildJsonObject {
            val folder = value.folder
            put("id", folder.id)
            put("created", folder.created)
            put("updated", folder.updated)
            // A null name is written as an explicit JSON null, which deserialize turns back into
            // null.
            put("name", folder.name)
            put("shared", folder.shared)
            put("numberOfRecipes", folder.numberOfRecipes)
            // A null list is written as JSON null and not omitted. Each URL becomes a string
            // primitive.
            put("imageUrls", folder.imageUrls?.map { JsonPrimitive(it) }?.let(::JsonArray) ?: JsonNull)
            put("isOwner", folder.isOwner)
            put("customerFirstName", folder.customerFirstName)
            put("recipeExists", value.recipeExists)
        })
    }
}
