/*
 * Binds a recipe so that a no-argument click forwards it to the callback's onMore.
 */
package se.valsanix.handla.recipes.ui

import se.valsanix.handla.recipes.api2.RecipeV2

internal class TabletMoreClickAction(
    private val callback: RecipeCardCallBack,
    private val recipe: RecipeV2.Recipe,
) : () -> Unit {
    override fun invoke() {
        callback.onMore(recipe)
    }
}
