/*
 * Base for save/unsave handling: subclasses supply the recipe, may set a list name, and get
 * analytics lambdas bound to both; undoing a removal logs a save event.
 */
package se.valsanix.handla.recipes.managesaverecipe

import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logUnsaveRecipe
import se.valsanix.handla.recipes.api2.RecipeV2

abstract class ManageSaveRecipe {
    abstract val recipe: RecipeV2.Recipe

    open val listName: String? = null

    open val logUndoSavedRecipeRemoved = { logSaveRecipe(recipe.id, recipe.title, listName = listName) }
    open val logSavedRecipeRemoved = { logUnsaveRecipe(recipe.id, recipe.title, listName = listName) }
}
