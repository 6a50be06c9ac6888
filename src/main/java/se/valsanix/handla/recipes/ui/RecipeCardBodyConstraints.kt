/*
 * Places an element 6 dp below the referenced image and 8 dp in from the parent's start, end and
 * bottom.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RecipeCardBodyConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(image.bottom, margin = 6.dp)
        start.linkTo(parent.start, margin = 8.dp)
        end.linkTo(parent.end, margin = 8.dp)
        bottom.linkTo(parent.bottom, margin = 8.dp)
        // With fillToConstraints, the width spans the gap between the start and end links instead
        // of wrapping content.
        width = Dimension.fillToConstraints
    }
}
