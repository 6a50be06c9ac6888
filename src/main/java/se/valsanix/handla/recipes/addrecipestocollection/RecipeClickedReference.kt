/*
 * Forwards each clicked selectable recipe to the view model's onRecipeClicked as a reusable
 * function object.
 */
package se.valsanix.handla.recipes.addrecipestocollection

internal class RecipeClickedReference(private val viewModel: AddRecipesToCollectionViewModel) :
    (SelectableRecipe) -> Unit {
    override fun invoke(recipe: SelectableRecipe) {
        viewModel.onRecipeClicked(recipe)
    }
    }
