package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {
    /**
     * Encoding and decoding go through RecipeDetailsSerializer, not a generated serializer.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    class RecipeDetails(
        private val mediumImageUrl: String,
        private val largeImageUrl: String,
    ) {
        @Serializable
        class Details(private val buffe: Buffe) {
            @Serializable
            data class Buffe(
                val editions: List<Edition>?,
                val url: String,
            ) {
                @Serializable
                data class Edition(
                    val year: Int,
                    val number: Int,
                    val pageNumber: Int,
                )
            }

            /**
             * The string fields default to null, so their keys may be missing from input. The
             * numeric and boolean fields have no default, so input lacking any of them fails to
             * decode.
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
        }
    }
}
