/*
 * Picks the content transform for animated content keyed on the add-recipes variant. While
 * addRecipesState holds a variant, new content slides in horizontally and old content slides out.
 * Otherwise the change has no animation.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionSlideIn
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionSlideOut

private class ManageSaveRecipeSlideTransition(
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
) : (AnimatedContentTransitionScope<AddRecipesVariant.New?>) -> ContentTransform {
    /**
     * The choice comes from addRecipesState as read when the transform is built, not from the
     * scope's initial or target state.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<AddRecipesVariant.New?>) =
        if (addRecipesState.value != null) {
            // The fixed offsets ModifyCollectionSlideIn and ModifyCollectionSlideOut are returned
            // whatever full width the lambdas receive.
            slideInHorizontally(initialOffsetX = { ModifyCollectionSlideIn }) togetherWith
                slideOutHorizontally(targetOffsetX = { ModifyCollectionSlideOut })
        } else {
            // Once addRecipesState is null again, for example after a reset, the content swaps
            // instantly.
            EnterTransition.None togetherWith ExitTransition.None
        }
}
