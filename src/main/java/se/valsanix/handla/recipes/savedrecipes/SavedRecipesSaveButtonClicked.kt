/*
 * Forwards a save-button click on a saved recipe to onSaveButtonClicked, first clearing focus when
 * imeVisible reports the keyboard as shown.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.milliseconds

import se.valsanix.handla.recipes.api2.RecipeV2

internal suspend fun savedRecipesSaveButtonClicked(
    focusManager: FocusManager,
    onSaveButtonClicked: (RecipeV2.Recipe) -> Unit,
    recipe: RecipeV2.Recipe,
    imeVisible: MutableState<Boolean>,
) {
    if (imeVisible.value) {
        focusManager.clearFocus(force = true)
        // Waits 200 ms after clearing focus before calling back; without a shown keyboard the
        // callback runs at once.
        delay(200.milliseconds)
    }
    onSaveButtonClicked(recipe)
}
