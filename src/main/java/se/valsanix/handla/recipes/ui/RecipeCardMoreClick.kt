/*
 * Turns a no-argument click into a callback onMore call for the recipe captured at construction.
 */
package se.valsanix.handla.recipes.ui

import se.valsanix.handla.recipes.api2.RecipeV2

internal class RecipeCardMoreClick(
    private val callback: RecipeCardCallBack,
    private val recipe: RecipeV2.Recipe,
) : () -> Unit {
    override operator fun invoke() {
        callback.onMore(recipe)
    }
}
