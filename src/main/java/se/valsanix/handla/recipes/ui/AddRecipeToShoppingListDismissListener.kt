/*
 * Handles the moment the add-to-shopping-list sheet reports which list was chosen, and confirms it
 * with a snackbar that names the list. If the recipe is not in the saved set, the snackbar work is
 * handed to showSaveRecipeDialog as a callback next to a save callback. Otherwise the snackbar is
 * shown directly. The snackbar's action opens that list's details screen through the main
 * activity. The work runs in the supplied coroutine scope because showSnackbar suspends until the
 * snackbar times out or its action is tapped.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.recipes.AddRecipeToShoppingListSheetFragment
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.utils.showSaveRecipeDialog
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment

/**
 * favouritesId holds the ids of saved recipes; a null list is treated the same as a list that
 * lacks recipe.id.
 */
class AddRecipeToShoppingListDismissListener(
    private val favouritesId: List<Long>?,
    private val recipe: RecipeV2.Recipe,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: UserSavedRecipesViewModel,
    private val scaffoldState: ScaffoldState,
) : AddRecipeToShoppingListSheetFragment.OnDialogDismissListener {
    /**
     * Called with the shopping list the user picked; the recipe has already been added to it.
     */
    override fun onDismiss(shoppingList: ShoppingList) {
        // Offer to save the recipe first if it is not among the saved ones
        if (favouritesId == null || !favouritesId.contains(recipe.id)) {
            // Two lambdas are passed: the first saves the recipe through the view model, the
            // second shows the confirmation snackbar; showSaveRecipeDialog decides when each runs.
            showSaveRecipeDialog(context, {
                viewModel.saveRecipe(recipe)
            }, {
                scope.launch {
                    // showSnackbar suspends until the Short duration ends or the action is tapped,
                    // and its result decides whether to navigate.
                    val snackbarResult =
                        scaffoldState.snackbarHostState.showSnackbar(
                            context.getString(
                                R.string.recipe_collection_recipe_added_to_shopping_list,
                                shoppingList.title,
                            ),
                            actionLabel = context.getString(R.string.confirmation_to_list_second),
                            duration = SnackbarDuration.Short,
                        )
                    when (snackbarResult) {
                        SnackbarResult.ActionPerformed -> {
                            // The list id and sorting store are taken from the chosen list; the
                            // third argument is left null.
                            val fragment =
                                ShoppingListDetailsFragment.newInstance(
                                    shoppingList.listId,
                                    shoppingList.sortingStore,
                                    null,
                                )
                            // getMainActivity is called with a safe call, so navigation is skipped
                            // when it yields null.
                            MainActivity.getMainActivity(context)?.navigateTo(fragment, "ShoppingListDetailsFragment")
                        }
                        // A timed-out or swiped snackbar needs no follow-up.
                        SnackbarResult.Dismissed -> {}
                    }
                }
            })
        } else {
            // This duplicates the snackbar and navigation in the dialog callback above, so both
            // copies must be changed together.
            scope.launch {
                val snackbarResult =
                    scaffoldState.snackbarHostState.showSnackbar(
                        context.getString(
                            R.string.recipe_collection_recipe_added_to_shopping_list,
                            shoppingList.title,
                        ),
                        actionLabel = context.getString(R.string.confirmation_to_list_second),
                        duration = SnackbarDuration.Short,
                    )
                when (snackbarResult) {
                    SnackbarResult.ActionPerformed -> {
                        val fragment =
                            ShoppingListDetailsFragment.newInstance(
                                shoppingList.listId,
                                shoppingList.sortingStore,
                                null,
                            )
                        MainActivity.getMainActivity(context)?.navigateTo(fragment, "ShoppingListDetailsFragment")
                    }
                    SnackbarResult.Dismissed -> {}
                }
            }
        }
    }
}
