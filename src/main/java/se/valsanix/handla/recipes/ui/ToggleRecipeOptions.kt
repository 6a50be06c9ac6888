package se.valsanix.handla.recipes.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import se.valsanix.handla.recipes.api2.RecipeV2

// Puts the collection options (without a recipe) in the sheet and toggles its visibility.
suspend fun toggleRecipeOptions(
    collectionOptions: List<RecipeCollectionOption>,
    sheetState: ModalBottomSheetState,
    optionsState: MutableState<Pair<List<RecipeCollectionOption>, RecipeV2.Recipe?>>,
) {
    // The content is replaced before the visibility check, so even a hide leaves the recipe slot
    // null.
    optionsState.value = collectionOptions to null

    if (sheetState.isVisible) {
        sheetState.hide()
    } else {
        sheetState.show()
    }
}
