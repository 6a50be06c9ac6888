/*
 * Supplies the content transform for an AnimatedContent over new-variant add-recipes states. It
 * reads the shared mutable state each time a transition is computed, not when the object is built.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant

// Slides horizontally only while an add-recipes state is present, otherwise no animation.
class ManageCollectionSheetTransform(private val addRecipesState: MutableState<AddRecipesVariant.New?>) : (AnimatedContentTransitionScope<AddRecipesVariant.New>) -> ContentTransform {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<AddRecipesVariant.New>): ContentTransform =
        if (addRecipesState.value != null) {
            // New content enters from the right edge (offset +fullWidth) while old content leaves
            // to the left (-fullWidth). On a 1080px-wide area, entry starts at x=1080 and exit
            // ends at x=-1080.
            slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }) togetherWith
                slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth })
        } else {
            EnterTransition.None togetherWith ExitTransition.None
        }
}
