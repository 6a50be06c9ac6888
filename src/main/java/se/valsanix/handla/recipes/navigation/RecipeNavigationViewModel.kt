/*
 * Keeps a RecipeNavigation Flow, built from an injected RecipeNavigationFlow, inside a ViewModel.
 */
package se.valsanix.handla.recipes.navigation

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RecipeNavigationViewModel @Inject constructor(
    recipeNavigationFlow: RecipeNavigationFlow,
) : ViewModel() {
    /**
     * Invoked once at construction, so every read of flow returns this same Flow instance.
     */
    val flow: Flow<RecipeNavigation> = recipeNavigationFlow()
}
