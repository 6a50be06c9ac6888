package se.valsanix.handla.recipes

import kotlinx.serialization.Serializable
import se.valsanix.handla.recipes.api2.RecipeV2

object Api {
    /**
     * totalCount is decoded on its own and is not checked against the favorites size.
     */
    @Serializable
    data class PagedSavedRecipes(
        val totalCount: Int,
        val favorites: List<RecipeV2.Favorites>,
    )

    /**
     * No field has a default, so the numeric and boolean fields must be present in the JSON or
     * decoding fails.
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
        val ingredientGroups: List<IngredientGroup>?
    )
}
