/*
 * Models the states of the screen for saving a recipe into collections: every state carries the
 * recipe, and only Success also holds the collection list.
 */
package se.valsanix.handla.recipes.managesaverecipe

import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.api2.RecipeV2

sealed interface SaveRecipeViewState {
    val recipe: RecipeV2.Recipe

    data class Loading(override val recipe: RecipeV2.Recipe) : SaveRecipeViewState
    /**
     * Each collection is paired with a Boolean flag that whoever builds this state supplies.
     */
    data class Success(override val recipe: RecipeV2.Recipe, val recipeCollectionList: List<Pair<RecipeCollection, Boolean>>) : SaveRecipeViewState
    data class Empty(override val recipe: RecipeV2.Recipe) : SaveRecipeViewState
    data class Error(override val recipe: RecipeV2.Recipe) : SaveRecipeViewState
}
