/*
 * Defines the kotlinx.serialization models for recipe payloads, grouped under the Api object.
 * Recipe is the list-level shape. RecipeDetails wraps a Recipe with larger image URLs and an
 * optional Details block, which holds steps, nutrition, sponsorship and related CompactRecipe
 * entries. Parameters with a default may be missing from the JSON. Under default Json settings,
 * nullable parameters without a default must still appear, even if only as null.
 */
package se.valsanix.handla.recipes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.valsanix.handla.recipes.api2.RecipeV2

object Api {
    /**
     * totalCount is decoded separately from favorites, so nothing here ties it to favorites.size.
     */
    @Serializable
    data class PagedSavedRecipes(
        val totalCount: Int,
        val favorites: List<RecipeV2.Favorites>,
    )

    /**
     * userRating is the only parameter with a default, so it is the only key that may be left out.
     * Every other key must be present, though the nullable ones may be null.
     */
    @Serializable
    data class Recipe(
        val id: Long,
        val title: String?,
        val imageUrl: String?,
        val listImageUrl: String?,
        val discoveryImageUrl: String?,
        val ingredientCount: Int,
        val difficulty: String?,
        val cookingTime: String?,
        val cookingTimeAbbreviated: String?,
        val numberOfUserRatings: Int,
        val averageRating: Float,
        val commentCount: Int,
        val isGoodClimateChoice: Boolean,
        val isKeyHole: Boolean,
        val ingredientGroups: List<IngredientGroup>?,
        val userRating: Int? = null,
    ) {
        /**
         * groupName may be left out, but portions is required and non-null.
         */
        @Serializable
        data class IngredientGroup(
            val groupName: String? = null,
            val portions: Int,
            val ingredients: List<Ingredient>?,
        ) {
            /**
             * unit may be left out. quantity is a non-null Float, so a missing amount has to
             * arrive as a number.
             */
            @Serializable
            data class Ingredient(
                val text: String?,
                val ingredientId: Int,
                val quantity: Float,
                val unit: String? = null,
                val ingredient: String?,
            )
        }
    }

    /**
     * The plugin-generated serializer is replaced by RecipeDetailsSerializer. The JSON layout is
     * therefore whatever that serializer reads and writes, not necessarily these property names.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    data class RecipeDetails(
        val recipe: Recipe,
        val mediumImageUrl: String?,
        val largeImageUrl: String?,
        val details: Details?,
    ) {

        /**
         * extraPortions reuses Recipe.IngredientGroup, so portion variants have the same shape as
         * the recipe's own ingredient groups. portions is the only required primitive.
         */
        @Serializable
        data class Details(
            val cookingSteps: List<String>?,
            val cookingStepsWithTimers: List<CookingStepWithTimers>?,
            val preambleHTML: String?,
            val preparationAdvice: String? = null,
            val dietaryInfo: String? = null,
            val climateAdjustments: String? = null,
            val numberOfCarbonLeaves: Int? = null,
            val carbonPerPortion: Double? = null,
            val portions: Int,
            val nutritionPerPortion: NutritionPerPortion? = null,
            val buffe: Buffe? = null,
            val groceryBags: GroceryBags? = null,
            val extraPortions: List<Recipe.IngredientGroup>?,
            val portionsDescription: String?,
            val sponsorship: Sponsorship? = null,
            val moreLikeThis: List<CompactRecipe>?,
        ) {
            /**
             * Lists all sixteen properties in declaration order, in the same format a data class
             * would generate. A new property must be added here by hand or it will not appear.
             */
            override fun toString(): String =
                "Details(cookingSteps=$cookingSteps, cookingStepsWithTimers=$cookingStepsWithTimers, preambleHTML=$preambleHTML, preparationAdvice=$preparationAdvice, dietaryInfo=$dietaryInfo, climateAdjustments=$climateAdjustments, numberOfCarbonLeaves=$numberOfCarbonLeaves, carbonPerPortion=$carbonPerPortion, portions=$portions, nutritionPerPortion=$nutritionPerPortion, buffe=$buffe, groceryBags=$groceryBags, extraPortions=$extraPortions, portionsDescription=$portionsDescription, sponsorship=$sponsorship, moreLikeThis=$moreLikeThis)"

            /**
             * Folds every property in declaration order with a multiplier of 31, and each null
             * contributes 0. For example, with all nullable fields null and portions = 4, the
             * result is 4 multiplied by 31 seven times, wrapping on Int overflow. A property left
             * out of this fold still keeps equal objects hashing equally, because the generated
             * equals uses every property.
             */
            override fun hashCode(): Int {
                var result = cookingSteps?.hashCode() ?: 0
                result = 31 * result + (cookingStepsWithTimers?.hashCode() ?: 0)
                result = 31 * result + (preambleHTML?.hashCode() ?: 0)
                result = 31 * result + (preparationAdvice?.hashCode() ?: 0)
                result = 31 * result + (dietaryInfo?.hashCode() ?: 0)
                result = 31 * result + (climateAdjustments?.hashCode() ?: 0)
                result = 31 * result + (numberOfCarbonLeaves?.hashCode() ?: 0)
                result = 31 * result + (carbonPerPortion?.hashCode() ?: 0)
                result = 31 * result + portions.hashCode()
                result = 31 * result + (nutritionPerPortion?.hashCode() ?: 0)
                result = 31 * result + (buffe?.hashCode() ?: 0)
                result = 31 * result + (groceryBags?.hashCode() ?: 0)
                result = 31 * result + (extraPortions?.hashCode() ?: 0)
                result = 31 * result + (portionsDescription?.hashCode() ?: 0)
                result = 31 * result + (sponsorship?.hashCode() ?: 0)
                result = 31 * result + (moreLikeThis?.hashCode() ?: 0)
                return result
            }

            /**
             * url is required, while editions may be null.
             */
            @Serializable
            data class Buffe(
                val editions: List<Edition>?,
                val url: String,
            ) {
                /**
                 * All three numbers are required and non-null.
                 */
                @Serializable
                data class Edition(
                    val year: Int,
                    val number: Int,
                    val pageNumber: Int,
                )
            }

            /**
             * All string fields default to null and may be omitted. The rating, count, flag and
             * ingredientCount fields must always be present.
             */
            @Serializable
            data class CompactRecipe(
                val id: Long,
                val title: String? = null,
                val listImageUrl: String? = null,
                val discoveryImageUrl: String? = null,
                val mediumImageUrl: String? = null,
                val largeImageUrl: String? = null,
                val imageUrl: String? = null,
                val averageRating: Float,
                val numberOfUserRatings: Int,
                val commentCount: Int,
                val isGoodClimateChoice: Boolean,
                val isKeyHole: Boolean,
                val cookingTimeAbbreviated: String? = null,
                val ingredientCount: Int,
                val difficulty: String? = null,
            )

            /**
             * Both fields are non-null with no default, so a step without timers needs an explicit
             * empty list.
             */
            @Serializable
            data class CookingStepWithTimers
            constructor(
                val description: String,
                val timersInMinutes: List<Int>,
            )

            /**
             * url is required even when bags is null.
             */
            @Serializable
            data class GroceryBags
            constructor (
                val bags: List<GroceryBag>?,
                val url: String,
            ){
                // All three integers are required.
                @Serializable
                data class GroceryBag(val year: Int, val weekNumber: Int, val articleNumber: Int)
            }

            /**
             * Every value is nullable but has no default, so each key must be present in the
             * payload, possibly as null.
             */
            @Serializable
            data class NutritionPerPortion(
                val carbohydrate: Double?,
                val fat: Double?,
                val protein: Double?,
                val salt: Double?,
                val kCalories: Double?,
                val kJoule: Double?
            )

            /**
             * startDate and endDate stay as raw strings and are not parsed here. supplierName and
             * endDate may be omitted.
             */
            @Serializable
            data class Sponsorship(
                val sponsorshipId: Int,
                val supplierId: Long,
                val supplierName: String? = null,
                val supplierUrl: String,
                val startDate: String,
                val endDate: String? = null,
            )
        }
    }
}
