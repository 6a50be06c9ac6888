package se.valsanix.handla.recipes.managesaverecipe

import android.content.Context

import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.navigate

/**
 * Wraps navigation to the saved-recipes screen as a no-argument callback that keeps its Context
 * until invoked; each call navigates again.
 */
internal class OpenSavedRecipes(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        navigate(
            RecipeNavigation.SavedRecipes,
            context
        )
    }
}
