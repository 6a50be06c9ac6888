/*
 * Builds the transition for the animated switch between the form and the add-recipes step. Which
 * animation is used depends on the held add-recipes state, not on the scope's initial or target
 * values.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant

/**
 * A function object matching the transitionSpec lambda shape, so the state it reads is fixed at
 * construction.
 */
class AddRecipesContentTransform(
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
) : Function1<AnimatedContentTransitionScope<AddRecipesVariant.New?>, ContentTransform> {
    // Slide only when the add-recipes step is shown; otherwise switch without animation.
    override fun invoke(
        scope: AnimatedContentTransitionScope<AddRecipesVariant.New?>,
    ): ContentTransform =
        if (currentAddRecipes(addRecipesState) != null) {
            // New content starts one full width to the right and old content leaves one full width
            // to the left; at width 400, they start at x=400 and end at x=-400.
            slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }) togetherWith
                slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth })
        } else {
            // Pairing None with None swaps content instantly.
            EnterTransition.None togetherWith ExitTransition.None
        }
}
