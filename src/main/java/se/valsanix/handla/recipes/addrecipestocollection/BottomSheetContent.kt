/*
 * Renders the add-recipes sheet body for an existing collection. It passes in the current view
 * state and sends user actions to the view model. Every path that closes the sheet goes through
 * hideSheet, which receives the work to run once the sheet is hidden.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.navigate

/** Bottom sheet content: shows the add-recipes-to-collection content wired to the view model. */
private class BottomSheetContent(
    private val existing: AddRecipesVariant.Existing,
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
    private val viewModel: AddRecipesToCollectionViewModel,
    private val context: Context,
    private val viewState: State<AddRecipesToCollectionViewState>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Reading viewState.value inside this composable makes it recompose whenever the state
        // changes.
        Content(
            variant = existing,
            onModalDismiss = { hideSheet(onDismiss) },
            state = viewState.value,
            onSearchQueryChanged = SearchQueryChangedReference(viewModel),
            onRecipeClicked = RecipeClickedReference(viewModel),
            onAddRecipesToCollectionClicked = { viewModel.onAddRecipesToCollectionClicked { hideSheet(onDismiss) } },
            onBrowseAllRecipes = {
                hideSheet {
                    // onDismiss runs before navigating to the explore recipes screen, and both run
                    // only after hideSheet calls this block.
                    onDismiss()
                    navigate(RecipeNavigation.ExploreRecipes, context)
                }
            },
        )
    }
    }
