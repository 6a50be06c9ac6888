/*
 * Adapts a favorite toggle that receives the new state into a call to onHeart with the bound
 * recipe.
 */
package se.valsanix.handla.recipes.ui

import se.valsanix.handla.recipes.api2.RecipeV2

internal class TabletHeartClickAction(
    private val callback: RecipeCardCallBack,
    private val recipe: RecipeV2.Recipe,
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        callback.onHeart(recipe, isFavorite)
    }
}
