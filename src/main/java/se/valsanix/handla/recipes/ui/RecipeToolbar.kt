/*
 * Builds the recipe screen toolbar with a back button and a title taken from shared state. It
 * places the collection options menu in the toolbar's action slot and passes the scope, sheet
 * state and options state through unchanged.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.recipes.api2.RecipeV2

@Composable
fun RecipeToolbar(
    toolbarTitle: MutableState<String?>,
    onBack: () -> Unit,
    collectionOptions: List<RecipeCollectionOption>?,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    optionsState: MutableState<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe?>>,
) {
    // The title is read from its state here, so changing toolbarTitle recomposes the toolbar.
    ToolbarWithBack(
        toolbarTitle.value,
        actions = {
            RecipeToolbarActions(
                collectionOptions = collectionOptions,
                scope = scope,
                sheetState = sheetState,
                optionsState = optionsState,
            )
        },
        onBack = { onBack() },
    )
}
