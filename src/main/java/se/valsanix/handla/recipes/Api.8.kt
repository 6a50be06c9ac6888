package se.valsanix.handla.recipes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Api {

    /**
     * Encoding and decoding go through RecipeDetailsSerializer, not a plugin-generated serializer,
     * so src is the only state this class holds.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    class RecipeDetails {
        @Serializable
        class Details
        /**
         * cookingSteps is read from the JSON key cookingStepsWithTimersInMinutes, so renaming the
         * property leaves the wire format unchanged.
         */
        constructor(
            val heading: String,
            val readyInMinutes: Int,
            val servings: Int,
            val components: List<Component>,
            val tags: List<TagCategory>,
            val lowestPricePerServing: String?,
            val ingredients: List<IngredientWithVariants>,
            val keyValueTags: List<KeyValueTag>,
            val maximumPurchases: Int?,
            val introductionText: String,
            @SerialName("cookingStepsWithTimersInMinutes")
            val cookingSteps: List<CookingStepWithTimers>,
            val additionalInstructions: String?,
            val groceryBags: GroceryBags,
        ) {
            // One step can carry several timers, each a whole number of minutes.
            @Serializable
            data class CookingStepWithTimers
            constructor(
                val description: String,
                val timersInMinutes: List<Int>,
            )

            @Serializable
            data class GroceryBags
            constructor (
                val bags: List<GroceryBag>?,
                val url: String,
            ){
                @Serializable
                data class GroceryBag(val year: Int, val weekNumber: Int, val articleNumber: Int)
            }
        }

        val src: String

        constructor(src: String) {
            this.src = src
        }
    }

}
