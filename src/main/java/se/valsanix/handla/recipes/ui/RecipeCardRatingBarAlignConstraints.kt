/*
 * Aligns an element's start with the rating bar's start and places it 2 dp below the bar, leaving
 * its end and bottom unconstrained.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardRatingBarAlignConstraints(
    private val ratingBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(ratingBar.start)
        top.linkTo(ratingBar.bottom, margin = 2.dp)
    }
}
