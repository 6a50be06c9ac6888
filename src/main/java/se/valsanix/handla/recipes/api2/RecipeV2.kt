package se.valsanix.handla.recipes.api2

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import se.valsanix.handla.recipes.db.Ingredient
import se.valsanix.handla.recipes.db.IngredientGroup

/**
 * A null group name becomes an empty string and null portions become 0.
 */
fun IngredientGroup.toRecipeV2Model() = RecipeV2.IngredientGroup(
    groupName = groupName ?: "",
    portions = portions?.toInt() ?: 0,
    ingredients = ingredients.map { it.toRecipeV2Model() }
)

fun Ingredient.toRecipeV2Model() = RecipeV2.IngredientItem(
    ingredient = ingredient,
    ingredientId = ingredientId?.toInt() ?: 0,
    quantity = quantity ?: 0f,
    text = text,
    unit = unit
)

/**
 * The recipe service's version-2 models: recipes, their details, comments, categories, filters and
 * the request/response bodies of RecipesApi.
 */
object RecipeV2 {

    /**
     * A recipe as lists and cards show it. details is set only when the full recipe was loaded;
     * isSaved, userRating and hasOffer are the user's own state and are null when unknown.
     */
    @Parcelize
    @Serializable
    data class Recipe(
        val id: Long,
        val title: String? = null,
        val imageUrl: String? = null,
        val listImageUrl: String? = null,
        val discoveryImageUrl: String? = null,
        val mediumImageUrl: String? = null,
        val largeImageUrl: String? = null,
        val ingredientCount: Int = 0,
        val difficulty: String? = null,
        val cookingTime: String? = null,
        val cookingTimeAbbreviated: String? = null,
        val numberOfUserRatings: Int = 0,
        val averageRating: Float? = null,
        val commentCount: Int = 0,
        val isGoodClimateChoice: Boolean = false,
        val isKeyHole: Boolean = false,
        val ingredientGroups: List<IngredientGroup>? = null,
        val details: RecipeDetail? = null,
        val userRating: Int? = null,
        var isSaved: Boolean? = null,
        val hasOffer: Boolean? = null,
        val readyRecipeBox: Boolean = false,
    ) : Parcelable {
        /**
         * The climate footprint per portion, in kg CO2e with one decimal ("0,8"), or an empty
         * string when the details carry none.
         */
        fun carbonInterval(): String =
            details?.carbonPerPortion?.let { String.format(Locale("sv", "SE"), "%.1f", it) } ?: ""
    }

    @Parcelize
    @Serializable
    data class IngredientGroup(
        val groupName: String? = null,
        val portions: Int = 0,
        val ingredients: List<IngredientItem>? = null,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class IngredientItem(
        val text: String? = null,
        val ingredientId: Int = 0,
        val quantity: Float = 0f,
        val unit: String? = null,
        val ingredient: String? = null,
    ) : Parcelable

    /**
     * The detail part of a recipe: steps, portions, nutrition, climate data, similar recipes and
     * sponsorship.
     */
    @Parcelize
    @Serializable
    data class RecipeDetail(
        val cookingSteps: List<String>? = null,
        val cookingStepsWithTimers: List<CookingStep>? = null,
        val preambleHTML: String? = null,
        val preparationAdvice: String? = null,
        val dietaryInfo: String? = null,
        val climateAdjustments: String? = null,
        val numberOfCarbonLeaves: Int? = null,
        val carbonPerPortion: Double? = null,
        val portions: Int = 0,
        val nutritionPerPortion: NutritionPerPortion? = null,
        val buffe: Buffe? = null,
        val extraPortions: List<IngredientGroup>? = null,
        val portionsDescription: String? = null,
        val moreLikeThis: List<MoreLikeThis>? = null,
        val groceryBags: GroceryBags? = null,
        val sponsorship: SponsorShip? = null,
    ) : Parcelable

    /** One cooking step; timers are in minutes. */
    @Parcelize
    @Serializable
    data class CookingStep(
        val description: String,
        val timers: List<Int> = emptyList(),
    ) : Parcelable

    @Parcelize
    @Serializable
    data class NutritionPerPortion(
        val carbohydrate: Double? = null,
        val fat: Double? = null,
        val kCalories: Double? = null,
        val kJoule: Double? = null,
        val protein: Double? = null,
        val salt: Double? = null,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Buffe(
        val editions: List<Edition>? = null,
        val url: String,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Edition(
        val year: Int,
        val number: Int,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class SponsorShip(
        val supplierName: String? = null,
        val supplierId: Long,
        val supplierUrl: String,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class GroceryBags(
        val bags: List<Bag>? = null,
        val url: String,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Bag(
        val year: Int,
        val weekNumber: Int,
    ) : Parcelable

    /**
     * A similar recipe under the details. isOnShoppingList and currentUserRating are filled in on
     * the device (mergeMoreLikeThis); currentUserRating 0 means the user has not rated it.
     */
    @Parcelize
    @Serializable
    data class MoreLikeThis(
        val id: Long,
        val title: String? = null,
        val imageUrl: String? = null,
        val averageRating: Float = 0f,
        val numberOfUserRatings: Int = 0,
        val commentCount: Int = 0,
        val isGoodClimateChoice: Boolean = false,
        val isKeyHole: Boolean = false,
        val cookingTimeAbbreviated: String? = null,
        val ingredientCount: Int = 0,
        val difficulty: String? = null,
        val currentUserRating: Float? = null,
        val isOnShoppingList: Boolean = false,
        val isSaved: Boolean = false,
    ) : Parcelable {
        fun userRatingInt(): Int = currentUserRating?.toInt() ?: 0
    }

    @Serializable
    data class RecipeComment(
        val id: Long = 0,
        val text: String? = null,
        val commenter: String? = null,
        val created: String? = null,
        val isByCurrentUser: Boolean = false,
        val replies: List<RecipeCommentReply> = emptyList(),
    )

    @Serializable
    data class RecipeCommentReply(
        val text: String? = null,
        val commenter: String? = null,
        val created: String? = null,
    )

    @Serializable
    data class RecipeCommentAdd(val message: String)

    @Serializable
    data class RecipeRatingBody(val rating: Int)

    @Serializable
    data class CurrentUserRecipeRating(val recipeId: Long, val rating: Int)

    /** The recipe ids of a save, remove or search-by-id request. */
    @Serializable
    data class RecipesBody(val recipes: List<Long>)

    /** A category of the explore page with its recipes. */
    @Serializable
    data class Category(
        val id: Int,
        val title: String? = null,
        val recipes: List<Recipe> = emptyList(),
        val totalNumberOfRecipes: Int = 0,
        val isWeeklyMix: Boolean = false,
        val ingress: String? = null,
    )

    @Serializable
    data class CategoriesResponse(val categories: List<Category> = emptyList())

    @Serializable
    data class RecipeFilter(
        val displayName: String,
        val id: String,
    )

    @Serializable
    data class RecipeFilterCategory(
        val title: String,
        val options: List<RecipeFilter> = emptyList(),
        // A single-choice category keeps at most one of its options checked.
        val singleChoice: Boolean = false,
    )

    @Serializable
    data class RecipeFilterCategoryResponse(val categories: List<RecipeFilterCategory> = emptyList())

    @Serializable
    data class RecipeSearchResponse(
        val numberOfHits: Int = 0,
        val recipes: List<Recipe> = emptyList(),
    )

    /** One saved recipe of the user's favourites, with when it was saved. */
    @Serializable
    data class SavedRecipeResponsData(
        val recipeId: Long,
        val createdDate: String? = null,
    )

    @Serializable
    data class SavedRecipesResponse(
        val totalCount: Int = 0,
        val images: List<String>? = null,
        val favorites: List<SavedRecipeResponsData> = emptyList(),
    )

    @Serializable
    data class Favorites(
        val recipeId: Long,
        val createdDate: String? = null,
    )

    /** Query value of the saved-recipes paging: one page or every saved recipe. */
    enum class PagingMode { Paged, All }

    /** Query value of the saved-recipes order. */
    enum class SortOrder { Date, Rating, Title }
}
