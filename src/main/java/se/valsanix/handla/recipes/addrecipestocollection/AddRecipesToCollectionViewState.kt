/*
 * Models the screen's four states as a sealed hierarchy, each carrying an optional collection
 * name, plus two properties derived from the current state.
 */
package se.valsanix.handla.recipes.addrecipestocollection

sealed class AddRecipesToCollectionViewState {
    abstract val recipeCollectionName: String?

    data class Loading(override val recipeCollectionName: String?) : AddRecipesToCollectionViewState()

    data class NoSavedRecipes(override val recipeCollectionName: String?) : AddRecipesToCollectionViewState()

    data class SavedRecipes(
        override val recipeCollectionName: String?,
        val selectableRecipes: List<SelectableRecipe>,
    ) : AddRecipesToCollectionViewState()

    data class EmptySearch(override val recipeCollectionName: String?) : AddRecipesToCollectionViewState()

    /**
     * Only SavedRecipes can hold selections and every other state reports zero; for example, three
     * recipes with two selected gives 2.
     */
    val selectedRecipesCount: Int
        get() =
            when (this) {
                is SavedRecipes -> this.selectableRecipes.filter { it.isSelected }.count()
                else -> 0
            }

    /**
     * This when has no else branch, so adding a new state won't compile until its searchability is
     * decided.
     */
    val isSearchable: Boolean
        get() =
            when (this) {
                is Loading -> false
                is NoSavedRecipes -> false
                is SavedRecipes -> true
                is EmptySearch -> true
            }
}
