/*
 * Lets Room store list-valued fields in single text columns by encoding them as JSON with the
 * default Json instance. Each from function has a matching to function for the same element type,
 * and each pair must stay symmetric so that a value read back equals the value written. Null goes
 * to null in both directions, except for fromTimerInMinuteList, which only accepts a non-null
 * list.
 */
package se.valsanix.handla.recipes.db

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal object RecipeDetailsConverter {

    /**
     * Always returns a string; for example, [5, 10] becomes "[5,10]".
     */
    @TypeConverter
    fun fromTimerInMinuteList(list: List<Int>): String =
        Json.encodeToString(ListSerializer(Int.serializer()), list)

    /**
     * A null column gives a null list. Text that is not a JSON array of integers makes
     * decodeFromString throw.
     */
    @TypeConverter
    fun toTimerInMinuteList(jsonString: String?): List<Int>? =
        jsonString?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) }

    /**
     * Serializes each cooking step with its generated serializer, so a change to that class's
     * fields changes the stored format.
     */
    @TypeConverter
    fun fromCookingStepList(list: List<RecipeDetails.Details.CookingStepWithTimers>?): String? =
        list?.let { Json.encodeToString(ListSerializer(RecipeDetails.Details.CookingStepWithTimers.serializer()), it) }

    /**
     * Text stored before such a field change may fail to decode.
     */
    @TypeConverter
    fun toCookingStepList(jsonString: String?): List<RecipeDetails.Details.CookingStepWithTimers>? =
        jsonString?.let { Json.decodeFromString(ListSerializer(RecipeDetails.Details.CookingStepWithTimers.serializer()), it) }

    /**
     * The remaining pairs follow the same pattern: null maps to null, and anything else is encoded
     * or decoded as a JSON array.
     */
    @TypeConverter
    fun fromEditionList(list: List<RecipeDetails.Details.Buffe.Edition>?): String? =
        list?.let { Json.encodeToString(ListSerializer(RecipeDetails.Details.Buffe.Edition.serializer()), it) }

    @TypeConverter
    fun toEditionList(jsonString: String?): List<RecipeDetails.Details.Buffe.Edition>? =
        jsonString?.let { Json.decodeFromString(ListSerializer(RecipeDetails.Details.Buffe.Edition.serializer()), it) }

    @TypeConverter
    fun fromGroceryBagList(list: List<RecipeDetails.Details.GroceryBags.GroceryBag>?): String? =
        list?.let { Json.encodeToString(ListSerializer(RecipeDetails.Details.GroceryBags.GroceryBag.serializer()), it) }

    @TypeConverter
    fun toGroceryBagList(jsonString: String?): List<RecipeDetails.Details.GroceryBags.GroceryBag>? =
        jsonString?.let { Json.decodeFromString(ListSerializer(RecipeDetails.Details.GroceryBags.GroceryBag.serializer()), it) }

    @TypeConverter
    fun fromMoreLikeThisList(list: List<RecipeDetails.Details.MoreLikeThis>?): String? =
        list?.let { Json.encodeToString(ListSerializer(RecipeDetails.Details.MoreLikeThis.serializer()), it) }

    @TypeConverter
    fun toMoreLikeThisList(jsonString: String?): List<RecipeDetails.Details.MoreLikeThis>? =
        jsonString?.let { Json.decodeFromString(ListSerializer(RecipeDetails.Details.MoreLikeThis.serializer()), it) }
}
