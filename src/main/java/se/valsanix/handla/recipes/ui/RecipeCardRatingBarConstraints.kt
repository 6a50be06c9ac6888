/*
 * Puts an element 4 dp after the rating bar's end and bottom-aligns it with the bar, so the two
 * share a bottom edge.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardRatingBarConstraints(
    private val ratingBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(ratingBar.end, margin = 4.dp)
        bottom.linkTo(ratingBar.bottom)
    }
}
