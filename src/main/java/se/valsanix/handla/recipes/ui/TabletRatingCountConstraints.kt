/*
 * Places a rating count 4 dp after the rating bar's end and aligns its bottom with the bar's
 * bottom, so the two share a bottom edge.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TabletRatingCountConstraints(
    private val ratingBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            start.linkTo(ratingBar.end, margin = 4.dp)
            bottom.linkTo(ratingBar.bottom)
        }
    }
}
