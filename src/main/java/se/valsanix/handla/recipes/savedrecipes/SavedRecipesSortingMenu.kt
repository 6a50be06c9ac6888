/*
 * Draws the row above the saved-recipe list with the total recipe count and a sorting link. Each
 * open or close of the dropdown runs in a coroutine launched in the supplied scope, where
 * SavedRecipesSortingDelayEffect may first hide the keyboard. The dropdown's open flag lives in
 * remembered local state, and a chosen sorting goes straight to onSortingChosen.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.recipes.compose.CollectionInfoFlowRow
import se.valsanix.handla.recipes.compose.SortingLinkWrapper
import se.valsanix.handla.recipes.data.RecipeSorting

internal class SavedRecipesSortingMenu(
    private val state: SavedRecipesViewState,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val onSortingChosen: (RecipeSorting) -> Unit,
    private val imeVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Precondition: state must implement DisplaySavedRecipes; the cast throws otherwise,
            // and it smart-casts state for the count and sorting reads below.
            state as DisplaySavedRecipes
            CollectionInfoFlowRow(
                modifier = Modifier.padding(end = 16.dp).weight(1f),
                recipesCount = state.totalCountSavedRecipes,
            )
            // Remembered so the dropdown's open flag survives recomposition; it starts closed.
            val (showSortingDropDown, setShowSortingDropDown) = remember { mutableStateOf(false) }
            // The toggle lambda is remembered on scope, focus manager and setter, so the link gets
            // the same instance across recompositions; imeVisible.value is read only when a toggle
            // runs.
            SortingLinkWrapper(
                modifier = Modifier.align(Alignment.Bottom),
                showSortingDropDown = showSortingDropDown,
                currentSorting = state.currentSorting,
                setShowSortingDropDown =
                    remember(coroutineScope, focusManager, setShowSortingDropDown) {
                        { show: Boolean ->
                            coroutineScope.launch {
                                // run makes the effect the receiver while launch supplies the
                                // CoroutineScope, and the CoroutineScope extension invoke needs
                                // both.
                                SavedRecipesSortingDelayEffect(
                                    show = show,
                                    focusManager = focusManager,
                                    setShowSortingDropDown = setShowSortingDropDown,
                                    imeVisible = imeVisible,
                                ).run { invoke() }
                            }
                        }
                    },
                onSortingChosen = onSortingChosen,
            )
        }
    }
}
