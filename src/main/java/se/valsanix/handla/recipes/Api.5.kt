package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {
    /**
     * Encoding and decoding go through RecipeDetailsSerializer, not a generated serializer, so the
     * JSON shape is defined there.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    class RecipeDetails(
        val recipe: Recipe,
    ) {
        @Serializable
        class Details(
            val cookingSteps: List<String>?,
            val cookingStepsWithTimers: List<CookingStepWithTimers>?,
            private val preambleHTML: String?,
            val preparationAdvice: String? = null,
            val dietaryInfo: String? = null,
            val climateAdjustments: String? = null,
            val numberOfCarbonLeaves: Int? = null,
            val carbonPerPortion: Double? = null,
            val portions: Int,
            val nutritionPerPortion: NutritionPerPortion? = null,
            val buffe: Buffe? = null,
            val groceryBags: GroceryBags? = null,
            private val extraPortions: List<Recipe.IngredientGroup>?,
            val portionsDescription: String?,
            val sponsorship: Sponsorship? = null,
            private val moreLikeThis: List<CompactRecipe>?,
        ) {
            /**
             * This also prints the private fields. A field added to the constructor must be added
             * here and to hashCode by hand.
             */
            override fun toString(): String =
                "Details(cookingSteps=$cookingSteps, cookingStepsWithTimers=$cookingStepsWithTimers, preambleHTML=$preambleHTML, preparationAdvice=$preparationAdvice, dietaryInfo=$dietaryInfo, climateAdjustments=$climateAdjustments, numberOfCarbonLeaves=$numberOfCarbonLeaves, carbonPerPortion=$carbonPerPortion, portions=$portions, nutritionPerPortion=$nutritionPerPortion, buffe=$buffe, groceryBags=$groceryBags, extraPortions=$extraPortions, portionsDescription=$portionsDescription, sponsorship=$sponsorship, moreLikeThis=$moreLikeThis)"

            /**
             * Folds every field in declaration order as 31 * result + field hash, with null
             * counting as 0. With only portions = 4 set, result is 4 after that step, then is
             * multiplied by 31 seven more times, wrapping silently on Int overflow.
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
        }
    }
}
