/*
 * Draws one entry of the selectable recipe list inside a lazy list, looked up by index. The row's
 * accessibility semantics are replaced with those built by RecipeCheckboxSemantics. Both the
 * select toggle and a tap on the row report the item to onRecipeSelected.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.components.lists.RecipeListItem
import se.valsanix.ids.components.lists.RecipeListItemEndContent

/** Renders one row of the selectable recipe list, followed by a divider unless it is the last row. */
internal class RecipeItemContent(
    private val items: List<SelectableRecipe>,
    private val viewState: AddRecipesToCollectionViewState,
    private val onRecipeSelected: (SelectableRecipe) -> Unit,
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must lie within items; otherwise the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // A null title becomes an empty headline, used for both the shown name and the semantics.
        val headline = item.recipe.title.orEmpty()
        val metadata = item.recipe.cookingTime
        // For example, an ingredientCount of 5 yields "5 ingredienser".
        val extra = "${item.recipe.ingredientCount} ingredienser"
        val semantics = RecipeCheckboxSemantics(headline, viewState, item, onRecipeSelected)
        RecipeListItem(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clearAndSetSemantics(semantics),
            recipeId = item.recipe.id.toString(),
            recipeName = headline,
            imageUrl = item.recipe.listImageUrl,
            meta1Text = metadata,
            meta2Text = extra,
            isSelected = item.isSelected,
            endContent = RecipeListItemEndContent.Select(SelectRecipeToggle(onRecipeSelected, item)),
            onItemClicked = SelectRecipeFromText(onRecipeSelected, item),
        )
        // The cast requires viewState to be SavedRecipes; any other state throws
        // ClassCastException. The last index comes from selectableRecipes, not items. With three
        // recipes, only index 2 gets no divider.
        if (index != (viewState as AddRecipesToCollectionViewState.SavedRecipes).selectableRecipes.lastIndex) {
            // Hidden from accessibility services so the divider is not announced.
            IcaDivider(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    )
                    .semantics { invisibleToUser() },
            )
        }
    }
    }
