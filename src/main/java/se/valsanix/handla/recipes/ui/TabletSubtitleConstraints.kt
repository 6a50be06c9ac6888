/*
 * Positions a subtitle 8 dp below the title, spanning horizontally from 16 dp after the parent's
 * start to 16 dp before the image's start.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TabletSubtitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(targetRef: ConstrainScope) {
        with(targetRef) {
            top.linkTo(title.bottom, margin = 8.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(image.start, margin = 16.dp)
            // Fill-to-constraints makes that span the width, so the width follows the gap left of
            // the image.
            width = Dimension.fillToConstraints
        }
    }
}
