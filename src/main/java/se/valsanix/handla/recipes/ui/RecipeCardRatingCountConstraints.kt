/*
 * Places an element 8 dp after the end of the rating-count element and aligns their bottoms; with
 * no top link, its height wraps its content.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardRatingCountConstraints(
    private val ratingCount: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(ratingCount.end, margin = 8.dp)
        bottom.linkTo(ratingCount.bottom)
    }
}
