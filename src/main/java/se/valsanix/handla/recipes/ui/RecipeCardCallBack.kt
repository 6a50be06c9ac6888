/*
 * Callback contract a recipe card uses to report taps, heart toggles and more-menu requests.
 */
package se.valsanix.handla.recipes.ui

import se.valsanix.handla.recipes.api2.RecipeV2

interface RecipeCardCallBack {
    fun onClick(recipe: RecipeV2.Recipe)
    fun onHeart(recipe: RecipeV2.Recipe, save: Boolean)
    fun onMore(recipe: RecipeV2.Recipe)
}
