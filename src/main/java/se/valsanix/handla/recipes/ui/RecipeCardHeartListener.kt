/*
 * Adapts a Boolean toggle into a callback onHeart call for the recipe given at construction.
 */
package se.valsanix.handla.recipes.ui

import se.valsanix.handla.recipes.api2.RecipeV2

internal class RecipeCardHeartListener(
    private val callback: RecipeCardCallBack,
    private val recipe: RecipeV2.Recipe,
) : (Boolean) -> Unit {
    override operator fun invoke(isHeart: Boolean) {
        callback.onHeart(recipe, isHeart)
    }
}
