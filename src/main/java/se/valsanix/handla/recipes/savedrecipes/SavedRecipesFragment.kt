/*
 * Hosts the saved-recipes Compose screen in a fragment and wires its callbacks to the view model,
 * navigation and recipe sheets. The view model's state is collected inside setContent and passed
 * to SavedRecipesScreen. Search, refresh, sorting and pagination go straight to the view model,
 * while other list actions open sheets or navigate. The launchers are chained: the manage sheet
 * can open the added-to-shopping-list dialog, which can open the save sheet. For that reason the
 * save launcher is built first, then the dialog, then the manage sheet.
 */
package se.valsanix.handla.recipes.savedrecipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.recipes.managerecipe.ManageRecipe
import se.valsanix.handla.recipes.managerecipe.manageRecipeBottomSheet
import se.valsanix.handla.recipes.managerecipe.saveRecipeAddedToShoppingListDialog
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.recipes.navigation.RecipeNavigation.ExploreRecipes
import se.valsanix.handla.recipes.navigation.RecipeNavigation.RecipeDetail
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect
import se.valsanix.handla.recipes.navigation.navigate

@AndroidEntryPoint
class SavedRecipesFragment : Hilt_SavedRecipesFragment() {

    /**
     * Private concrete subclasses let the fragment wrap a plain Recipe in the types the sheet
     * launchers expect.
     */
    private data class ManageRecipeData(override val recipe: Recipe) : ManageRecipe()
    private data class ManageSaveRecipeData(override val recipe: Recipe) : ManageSaveRecipe()

    override fun getScreenName(): String = "gillade recept"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                RecipeNavigationEffect()

                val viewmodel = hiltViewModel<SavedRecipesViewmodel>()
                // Delegating through `by` makes every new state emitted by the view model
                // recompose the screen.
                val state by viewmodel.savedRecipesViewState.collectAsState()

                // This one launcher serves both the save button and the dialog's onRecipeSaved
                // callback, so both paths open the same save sheet.
                val onSaveRecipeSheet = manageSaveRecipeSheet<ManageSaveRecipeData>()
                // Re-wraps the dialog's ManageRecipe as ManageSaveRecipeData, keeping only its
                // recipe.
                val onSaveManagedRecipe: (ManageRecipe) -> Unit = {
                    onSaveRecipeSheet(ManageSaveRecipeData(it.recipe))
                }

                val onAddedToShoppingListDialog = saveRecipeAddedToShoppingListDialog(
                    onRecipeSaved = onSaveManagedRecipe
                )
                val onAddToShoppingList: (ManageRecipe) -> Unit = {
                    onAddedToShoppingListDialog(it)
                }

                // The manage sheet receives the share handler and the dialog launcher, so sharing
                // and the shopping-list follow-up both start from this sheet.
                val onAddRecipeSheet = manageRecipeBottomSheet(
                    onShareRecipe = this@SavedRecipesFragment::shareRecipe,
                    showSaveRecipeAddedToShoppingListDialog = onAddToShoppingList
                )
                val onAddRecipe: (recipe: Recipe) -> Unit = {
                    onAddRecipeSheet(ManageRecipeData(it))
                }

                val onOpenRecipe: (recipe: Recipe) -> Unit = {
                    navigate(RecipeDetail(it), context)
                }

                val onSaveRecipe: (recipe: Recipe) -> Unit = {
                    onSaveRecipeSheet(ManageSaveRecipeData(it))
                }

                SavedRecipesScreen(
                    savedRecipesViewState = state,
                    onBack = this@SavedRecipesFragment::onBack,
                    onSearchQueryChanged = viewmodel::onSearchQueryChanged,
                    onRefresh = viewmodel::onPullToRefresh,
                    onSortingChosen = viewmodel::onSortingChanged,
                    onMoreClicked = onAddRecipe,
                    onRecipeClicked = onOpenRecipe,
                    onSaveButtonClicked = onSaveRecipe,
                    showExploreRecipes = { navigate(ExploreRecipes, context) },
                    onPagination = viewmodel::onPagination
                )
            }
        }

    /**
     * When getMainActivity returns null, nothing is shared or logged. Otherwise the callback logs
     * the share using the id and title handed back.
     */
    private fun shareRecipe(recipe: ManageRecipe) {
        (MainActivity.getMainActivity(context))?.let {
            it.shareRecipe(recipe.recipe.id, recipe.recipe.title) { recipeId, recipeTitle ->
                logShareRecipe(recipeId, recipeTitle)
            }
        }
    }

    private fun onBack() {
        // Pops the activity's fragment back stack rather than finishing the activity.
        requireActivity().supportFragmentManager.popBackStack()
    }

    companion object {
        const val TAG = "SavedRecipesFragment"
        fun newInstance() = SavedRecipesFragment()
    }
}
