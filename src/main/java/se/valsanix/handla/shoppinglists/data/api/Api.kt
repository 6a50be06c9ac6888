/*
 * Holds immutable data classes for suggestions, common articles, article-group lookups, shopping
 * lists and their sync payloads, all nested in one object. They link by containment: a suggestions
 * list holds suggestions with articles and recipe ids, a shopping lists holder holds lists of
 * items that carry recipe info, and a sync body holds changed list properties plus created,
 * changed and deleted rows.
 */
package se.valsanix.handla.shoppinglists.data.api

object Api {
    data class SuggestionsList(
        val lists: List<Suggestion>,
    )

    data class Suggestion(
        val id: String,
        val title: String,
        val text: String,
        val preamble: String,
        val imageUrl: String,
        val validFrom: String,
        val validTo: String,
        val showFeedback: Boolean,
        val articles: List<SuggestionArticle>,
        val recipes: SuggestionRecipe,
    )

    data class SuggestionArticle(
        val id: Long,
        val name: String,
        val articleGroupId: Long,
        val articleGroupIdExtended: Long,
    )

    data class SuggestionRecipe(
        val header: String,
        val recipeIds: List<Long>,
    )

    /**
     * Every field has a default, so a no-argument instance has empty strings for id, articleId and
     * productName, zero group ids and null format categories.
     */
    data class CommonArticle(
        val id: String? = "",
        val productName: String = "",
        val articleId: String? = "",
        val articleGroupId: Int = 0,
        val articleGroupIdExtended: Int = 0,
        val formatCategoryMaxi: String? = null,
        val formatCategoryKvantum: String? = null,
        val formatCategorySuperMarket: String? = null,
        val formatCategoryNara: String? = null,
    )

    /**
     * Every field is nullable, so the group ids and names may each be absent.
     */
    data class ArticleGroupAi(
        val articleGroupId: Int?,
        val extendedArticleGroupId: Int?,
        val articleGroupName: String?,
        val extendedArticleGroupName: String?,
    )

    data class CommonArticles(
        val commonArticles: List<CommonArticle>,
    )

    /**
     * Created and changed rows are full Row objects, but deleted rows are plain strings.
     */
    data class SyncBody(
        val changedShoppingListProperties: ChangedShoppingListProperties,
        val createdRows: List<Row>,
        val changedRows: List<Row>,
        val deletedRows: List<String>,
    ) {
        data class ChangedShoppingListProperties(
            val sortingStore: Int?,
            val title: String?,
            val commentText: String?,
            val latestChange: String?,
        )

        // Only latestChange and offlineId are required. Group ids here are Int, while
        // ShoppingListItem keeps them as String, so moving a value between the two needs a
        // conversion.
        data class Row(
            val internalOrder: Int?,
            val productName: String?,
            val isStrikedOver: Boolean?,
            val quantity: Float?,
            val sourceId: Int?,
            val articleGroupId: Int?,
            val articleGroupIdExtended: Int?,
            // The shared RecipeInfo model, not Api.RecipeInfo
            val recipes: List<se.valsanix.handla.shoppinglists.RecipeInfo>?,
            val offerId: String?,
            val unit: String?,
            val latestChange: String,
            val offlineId: String,
            val productEan: String?,
        )
    }

    data class StoreArticleGroupBody(
        val terms: List<String>,
    )

    data class ArticleFromAi(
        val text: String,
        val storeArticleGroups: ArticleGroupAi,
    )

    data class StoreArticleGroupResponse(
        val results: List<ArticleFromAi>,
    )

    /**
     * Defaults to an empty list, so a holder built without arguments has no lists.
     */
    data class ShoppingLists(
        val shoppingLists: List<ShoppingListExtended> = emptyList(),
    )

    data class CreateBody(
        val offlineId: String,
        val title: String,
        val commentText: String,
        val sortingStore: Int,
        val rows: List<ShoppingListItem>,
        val latestChange: String,
    )

    /**
     * offlineId and latestChange are required while id may be null, so a list can exist without an
     * id.
     */
    data class ShoppingListExtended(
        val offlineId: String,
        val id: Int?,
        val title: String?,
        val commentText: String?,
        val sortingStore: Int?,
        val latestChange: String,
        val rows: List<ShoppingListItem>,
    )

    /**
     * internalOrder defaults to Int.MAX_VALUE, so an item with no set order compares greater than
     * any item with an explicit order.
     */
    data class ShoppingListItem(
        val offlineId: String,
        val shoppingListItemId: Int? = null,
        val productName: String?,
        val quantity: Float? = null,
        val isStrikedOver: Boolean = false,
        val offerId: String? = null,
        val unit: String? = null,
        val recipeId: String? = null,
        val recipes: List<RecipeInfo>? = null,
        val internalOrder: Int = Int.MAX_VALUE,
        val articleGroupId: String? = null,
        val articleGroupIdExtended: String? = null,
        val sourceId: Int = 0,
        val latestChange: String,
        val productEan: String?,
    )

    data class RecipeInfo(
        val id: Long,
        val quantity: Float? = null,
        val unit: String? = null,
    )

    /**
     * id defaults to null when no value is given.
     */
    data class ShoppingListResponse(
        val id: Int? = null,
    )

    /**
     * Uses expandedArticleGroupId where the other classes use articleGroupIdExtended, and
     * articleId is the only nullable field.
     */
    data class MostPurchasedArticle(
        val gtin: String,
        val name: String,
        val expandedArticleGroupId: Int,
        val articleGroupId: Int,
        val articleId: Int?,
    )
}
