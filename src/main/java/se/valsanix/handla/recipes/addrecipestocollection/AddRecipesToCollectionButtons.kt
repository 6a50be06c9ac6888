/*
 * Renders two stacked full-width buttons for adding selected recipes to a collection. The primary
 * button's label and click behaviour depend on selectedRecipesCount: with none selected it posts a
 * snackbar, otherwise it calls onAddRecipes and shows loading. The secondary button's label
 * depends on variant, and it only calls onDismiss.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.ui.IcaSnackbar
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

@Suppress("LongMethod")
@Composable
internal fun AddRecipesToCollectionButtons(
    viewState: AddRecipesToCollectionViewState,
    snackbarState: MutableState<IcaSnackbar?>,
    onAddRecipes: () -> Unit,
    variant: AddRecipesVariant,
    onDismiss: () -> Unit
) = with(viewState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Set only once a non-empty add starts and never reset here, so the primary button stays
        // in its loading state for as long as this composition lives.
        val shouldAutoDismiss = remember { mutableStateOf(false) }
        IcaButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = when (selectedRecipesCount) {
                // With zero selected the label carries no count; with 3 selected, 3 is passed as
                // the format argument of the other string.
                0 -> stringResource(id = R.string.label_add_to)
                else -> stringResource(
                    id = R.string.add_recipes_to_collection_button,
                    selectedRecipesCount
                )
            },
            size = Size.LARGE,
            variant = IcaButtons.ButtonVariant.PRIMARY,
            onClick = remember(selectedRecipesCount, snackbarState, onAddRecipes) {
                {
                    // The lambda is remembered with the count, snackbar state and callback as
                    // keys, so it is rebuilt when any of them changes and never acts on a stale
                    // count.
                    if (selectedRecipesCount == 0) {
                        snackbarState.value = NoRecipeSelectedSnackbar
                    } else {
                        // Set before onAddRecipes runs, so the button shows loading on the next
                        // recomposition.
                        shouldAutoDismiss.value = true
                        onAddRecipes()
                    }
                }
            },
            buttonState = IcaButtons.ButtonState.DEFAULT,
            isLoading = shouldAutoDismiss.value
        )
        // Adds an 8 dp gap between the two buttons.
        getSpace(8.dp)
        // Uses label_jump_over for the New variant and label_cancel for every other variant.
        IcaButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(
                id = when (variant) {
                    is AddRecipesVariant.New -> R.string.label_jump_over
                    else -> R.string.label_cancel
                }
            ),
            size = Size.LARGE,
            variant = IcaButtons.ButtonVariant.TERTIARY,
            onClick = onDismiss
        )
    }
}
