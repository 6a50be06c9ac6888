/*
 * Places a text column 16 dp from the parent's top and start, with its width stretching to end 16
 * dp before the image's start edge.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TabletTextColumnConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            // The image reference sets the column's end bound, so moving the image changes the
            // column's width.
            end.linkTo(image.start, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
