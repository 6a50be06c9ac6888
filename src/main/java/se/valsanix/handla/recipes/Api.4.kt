package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {

    /**
     * Encoding and decoding go through RecipeDetailsSerializer instead of a generated serializer,
     * so property changes here must be matched there.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    data class RecipeDetails(
        val recipe: Recipe,
        val mediumImageUrl: String?,
        val largeImageUrl: String?,
        val details: Details?,
    ) {

        /**
         * Defaulted fields may be absent, but portions is non-null with no default, so a payload
         * without it fails to decode.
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
        )
    }
}
