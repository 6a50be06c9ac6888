/*
 * Draws one suggested recipe inside a lazy list. It binds the recipe to the select and heart
 * actions and passes ingredient selection through unchanged.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.SpacerDp

@Composable
internal fun LazyItemScope.RecipeItemContent(
    recipe: Recipe,
    selectRecipeClicked: (Recipe) -> Unit,
    onRecipeHearted: (Recipe) -> Unit,
    selectIngredientItem: (Long, Ingredient) -> Unit,
    index: Int,
    holidaySuggestionsViewData: HolidaySuggestionsViewData,
) {
    RecipeDetails(
        recipe,
        { selectRecipeClicked(recipe) },
        { onRecipeHearted(recipe) },
        selectIngredientItem,
    )

    // No spacer after the last suggested recipe
    if (index != holidaySuggestionsViewData.suggestedRecipes.lastIndex) {
        // For three recipes lastIndex is 2, so indexes 0 and 1 get this 4 dp gap and index 2 does
        // not.
        SpacerDp(4.dp)
    }
}
