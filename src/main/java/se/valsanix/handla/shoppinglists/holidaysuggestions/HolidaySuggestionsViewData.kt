/*
 * Holds the holiday suggestion texts, article groups and recipes, and derives flat and selected
 * lists from them, recomputed on every read.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

data class HolidaySuggestionsViewData(
        val title: String = "",
        val text: String = "",
        val suggestedRecipesHeaderText: String = "",
        val articleGroups: List<ArticleGroup> = listOf(),
        val suggestedRecipes: List<Recipe> = listOf()
) {
    val allArticles: List<Article>
        get() = articleGroups.flatMap { it.articles }
    val allArticlesSize: Int
        get() = allArticles.size
    /**
     * A recipe counts as selected when at least one of its ingredients is.
     */
    val allSelectedRecipes: List<Recipe>
        get() = suggestedRecipes.filter { it.isAnyIngredientSelected }
    val allSelectedArticles: List<Article>
        get() = allArticles.filter { it.isSelected }
}
