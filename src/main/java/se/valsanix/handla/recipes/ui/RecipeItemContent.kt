/*
 * Renders one recipe row of a lazy list, picking a phone or tablet card by window width. The list
 * data and shared UI state are fixed when the class is built; invoke is then called once per row
 * index. Each call reads the current id lists from the State holders to set the card flags and
 * builds a callback object from the shared state.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.compose.WindowType
import se.valsanix.handla.compose.rememberWindowSize
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * Holds everything one recipe row needs, so a list can invoke it with just the row's scope and
 * index.
 */
class RecipeItemContent(
    private val items: List<RecipeV2.Recipe>,
    private val flashUIForAlreadyAdded: State<List<Long>?>,
    private val favouritesId: List<Long>?,
    private val recipes: List<RecipeV2.Recipe>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val recipeOptions: List<IcaRecipeMenuOptions>,
    private val sheetState: ModalBottomSheetState,
    private val options: MutableState<Option?>,
    private val scaffoldState: ScaffoldState,
    private val currentCollectionId: MutableState<Long?>,
    private val viewModel: UserSavedRecipesViewModel,
    private val recipeIdsWithOffer: State<List<Long>>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items.
        val item = items[index]

        // A fresh callback is built on each composition of the row, and all of them share the same
        // sheet, option and collection state.
        val callback = RecipeItemCallback(
            recipes = recipes,
            context = context,
            scope = this.scope,
            recipeOptions = recipeOptions,
            sheetState = sheetState,
            options = options,
            scaffoldState = scaffoldState,
            currentCollectionId = currentCollectionId,
            viewModel = viewModel
        )

        if (rememberWindowSize().width == WindowType.Phone) {
            // A null flash or favourites list counts as false, while the offer list is read
            // without a null check.
            RecipeCard(
                recipe = item,
                flashAddedToBasket = flashUIForAlreadyAdded.value?.contains(item.id) ?: false,
                hasOffer = recipeIdsWithOffer.value.contains(item.id),
                isFavourite = favouritesId?.contains(item.id) ?: false,
                callbacks = callback
            )
        } else {
            RecipeCardTablet(
                recipe = item,
                flashAddedToBasket = flashUIForAlreadyAdded.value?.contains(item.id) ?: false,
                isFavourite = favouritesId?.contains(item.id) ?: false,
                hasOffer = recipeIdsWithOffer.value.contains(item.id),
                callbacks = callback
            )
        }

        // Extra bottom space after the last recipe in the list
        if (recipes.last() == item) {
            // The check compares with the last entry of recipes, not items, by equality, so the
            // spacer is added only when this row's recipe equals that entry.
            Spacer(Modifier.height(8.dp))
        }
    }
}
