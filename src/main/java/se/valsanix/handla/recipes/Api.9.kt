package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {

    /**
     * Encoding and decoding go through RecipeDetailsSerializer, so that serializer, not these
     * property names, sets the JSON shape.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    data class RecipeDetails(
        val tags: List<String>?,
        val url: String?,
        val summary: Summary?,
        val details: Details?
    ) {
        /**
         * Neither list has a default, so decoding fails when either key is missing.
         */
        @Serializable
        data class Summary(
            val ingredientList: List<String>,
            val directionList: List<String>
        )

        @Serializable
        data class Details(
            val openGraph: OpenGraph?,
            val nutritionPerPortion: NutritionPerPortion?
        ) {
            @Serializable
            data class NutritionPerPortion(
                val carbohydrate: Double?,
                val fat: Double?,
                val protein: Double?,
                val salt: Double?,
                val kCalories: Double?,
                val kJoule: Double?
            )
        }
    }
}
