package se.valsanix.handla.recipes.navigation

import se.valsanix.handla.recipes.AddRecipeToShoppingListSheetFragment
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingList

/**
 * Sealed, so a when over destinations is exhaustive without an else branch.
 */
sealed interface RecipeNavigation {
    data object ExploreRecipes : RecipeNavigation
    /**
     * The listener takes part in equals and hashCode, so equal recipes with different listeners
     * compare unequal.
     */
    data class AddRecipeToShoppingList(
        val recipe: RecipeV2.Recipe,
        val ingredientGroups: List<RecipeV2.IngredientGroup>? = null,
        val onRecipeAddedCallback: AddRecipeToShoppingListSheetFragment.OnDialogDismissListener,
    ) : RecipeNavigation
    data class RecipeDetail(val recipe: RecipeV2.Recipe) : RecipeNavigation
    data object SavedRecipes : RecipeNavigation
    data class RecipeCollectionDetail(val recipeCollection: RecipeCollection) : RecipeNavigation
    data class ShoppingListDetail(val shoppingList: ShoppingList) : RecipeNavigation
}
