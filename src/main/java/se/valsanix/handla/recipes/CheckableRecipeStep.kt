/*
 * Holds one cooking step, whether it is checked off, and its timers, which default to none.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.timer.RecipeTimer

data class CheckableRecipeStep(
    val isChecked: Boolean,
    val step: RecipeV2.CookingStep,
    val timers: List<RecipeTimer> = emptyList()
)
