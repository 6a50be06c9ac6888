/*
 * Shows an add-recipes bottom bar for the collection id held in shared state. Tapping it calls the
 * view model's addRecipeToCollection with that id.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.StandardBottomBar
import se.valsanix.handla.recipes.UserSavedRecipesViewModel

@Composable
fun RecipeBottomBar(
    currentCollectionId: MutableState<Long?>,
    viewModel: UserSavedRecipesViewModel,
) {
    // When the id is null, nothing is drawn and no bar appears.
    currentCollectionId.value?.let { id ->
        StandardBottomBar(
            onClick = {
                viewModel.addRecipeToCollection(id, false, true)
            },
            icon = R.drawable.ic_plus,
            text = stringResource(R.string.label_add_recipes),
        )
    }
}
