/*
 * Hilt view model that turns recipe-management actions into navigation events, snackbar events and
 * a repository save. Adding to a shopping list sends a navigation event carrying a callback; when
 * a list is picked, that callback notifies the caller and then emits a snackbar that can itself
 * navigate to the chosen list. Saving runs the repository call in viewModelScope and logs and
 * notifies only on success, so both coroutines are cancelled when the view model is cleared.
 */
package se.valsanix.handla.recipes.managerecipe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow
import se.valsanix.handla.shoppinglists.ShoppingList

@HiltViewModel
class ManageRecipeViewModel @Inject constructor(
    private val recipeNavigationFlow: RecipeNavigationFlow,
    private val crudSnackbarFlow: CrudSnackbarFlow,
    private val recipeRepository: RecipeRepository,
) : ViewModel() {
    fun onAddRecipeToShoppingList(
        manageRecipe: ManageRecipe,
        onRecipeAddedToShoppingList: () -> Unit,
    ) {
        // The callback runs later, once the navigation target reports the selected list: the
        // caller's callback runs first, then the snackbar for that list is shown.
        recipeNavigationFlow.trySend(
            RecipeNavigation.AddRecipeToShoppingList(
                recipe = manageRecipe.recipe,
                onRecipeAddedCallback = { selectedList ->
                    onRecipeAddedToShoppingList()
                    sendAddedToShoppingListSnackbar(selectedList)
                },
            ),
        )
        // Logged as soon as the navigation event is sent, whether or not a list is ever picked.
        manageRecipe.logShoppingListOpen()
    }

    fun sendAddedToShoppingListSnackbar(list: ShoppingList) {
        // emit is a suspending call, so it needs a coroutine; tapping the snackbar action later
        // sends a navigation event to that list's detail.
        viewModelScope.launch {
            val snackbars =
                CrudSnackbar.AddedToShoppingList(
                    shoppingListTitle = list.title,
                    showShoppingList = {
                        recipeNavigationFlow.trySend(RecipeNavigation.ShoppingListDetail(list))
                    },
                )
            crudSnackbarFlow.emit(snackbars)
        }
    }

    fun saveRecipeAddedToShoppingList(
        manageRecipe: ManageRecipe,
        onRecipeSaved: () -> Unit,
    ) {
        viewModelScope.launch {
            // Any non-Success result is dropped silently, with no analytics event and no
            // onRecipeSaved call.
            when (val result = recipeRepository.saveRecipe(manageRecipe.recipe)) {
                is Result.Success -> {
                    result.value
                    // The supplier fields are null when the recipe has no details or no
                    // sponsorship.
                    logSaveRecipe(
                        recipeId = manageRecipe.recipe.id,
                        recipeName = manageRecipe.recipe.title,
                        context = "dialog",
                        supplierName = manageRecipe.recipe.details?.sponsorship?.supplierName,
                        supplierId = manageRecipe.recipe.details?.sponsorship?.supplierId,
                    )
                    onRecipeSaved()
                }

                else ->
                    Unit
            }
        }
    }
}
