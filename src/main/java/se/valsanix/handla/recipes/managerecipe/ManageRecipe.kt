package se.valsanix.handla.recipes.managerecipe

import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.recipes.api2.RecipeV2

abstract class ManageRecipe {
    abstract val recipe: RecipeV2.Recipe

    /**
     * The lambda reads recipe only when invoked, so it sees the subclass's recipe despite being
     * built in the base constructor.
     */
    open val logShoppingListOpen: () -> Unit = {
        logShoppingListOpen(recipe.id, recipe.title)
    }

    open val logSaveRecipe: () -> Unit = {
        logSaveRecipe(recipe.id, recipe.title)
    }
}
