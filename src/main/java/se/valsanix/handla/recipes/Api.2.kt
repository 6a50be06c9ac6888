package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable

object Api {
    /**
     * No property has a default, so with default Json settings decoding fails if any key is
     * missing, even nullable ones.
     */
    @Serializable
    class Recipe(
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
        val ingredientGroups: List<IngredientGroup>?
    )
}
