/*
 * Renders the call-to-action for the empty saved-recipes state: a getSpace(16.dp) call, then a
 * primary, medium-size button whose click runs the showExploreRecipes callback given at
 * construction.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.getSpace
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

internal class SavedRecipesEmptyButton(
    private val showExploreRecipes: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        getSpace(16.dp)
        IcaButton(
            variant = IcaButtons.ButtonVariant.PRIMARY,
            size = Size.MEDIUM,
            text = stringResource(id = R.string.saved_recipes_empty_button),
            onClick = showExploreRecipes,
        )
    }
}
