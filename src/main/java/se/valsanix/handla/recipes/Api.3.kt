package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {



    /**
     * The description and preambleText keys must be present, possibly as null, or decoding throws.
     */
    @Serializable
    data class Recipe(
        val name: String,
        val description: String?,
        val url: String,
        val recipeId: Int,

        val preambleText: String?,
        val ingredientGroups: List<IngredientGroup>,

    ) {
        /**
         * groupName may be missing from the JSON, but the ingredients key must be present, even if
         * null.
         */
        @Serializable
        data class IngredientGroup(
            val groupName: String? = null,
            val portions: Int,
            val ingredients: List<Ingredient>?,
        ) {
            /**
             * Only unit may be omitted. text and ingredient must appear, possibly null.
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



    // Serialized through RecipeDetailsSerializer instead of the generated serializer
    @Serializable(with = RecipeDetailsSerializer::class)
    data class RecipeDetails(
        val recipe: Recipe,
        val mediumImageUrl: String?,
        val largeImageUrl: String?,
        val details: Details?,
    )
}
