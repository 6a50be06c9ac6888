/*
 * Places a star element under the rating bar, aligned with the bar's start and 2 dp below its
 * bottom edge.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TabletRatingStarConstraints(
    private val ratingBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            start.linkTo(ratingBar.start)
            top.linkTo(ratingBar.bottom, margin = 2.dp)
        }
    }
}
