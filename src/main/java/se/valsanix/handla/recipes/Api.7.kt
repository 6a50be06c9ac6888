package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {

    /**
     * Encoding and decoding go through RecipeDetailsSerializer, not a generated serializer, so
     * these constructor properties are not mapped to JSON automatically.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    class RecipeDetails(
        private val mediumImageUrl: String,
        private val largeImageUrl: String,
    ) {

        @Serializable
        class Details {
            /**
             * Fields without defaults are required, so decoding fails if any is absent; the
             * nullable ones become null when missing.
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
