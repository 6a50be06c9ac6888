/*
 * Places a description along the bottom of the parent, spanning from 8 dp after the parent's start
 * to 8 dp before the image's start.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TabletDescriptionConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            start.linkTo(parent.start, margin = 8.dp)
            end.linkTo(image.start, margin = 8.dp)
            bottom.linkTo(parent.bottom)
            // The width stretches to fill that span, so it grows or shrinks with the gap left of
            // the image.
            width = Dimension.fillToConstraints
        }
    }
}
