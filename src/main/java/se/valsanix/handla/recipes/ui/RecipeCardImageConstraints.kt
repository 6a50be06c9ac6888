/*
 * Pins an element 16 dp from the parent's top and start, with its end 16 dp before the referenced
 * image's start; fillToConstraints makes its width span those two links.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RecipeCardImageConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, margin = 16.dp)
        start.linkTo(parent.start, margin = 16.dp)
        end.linkTo(image.start, margin = 16.dp)
        width = Dimension.fillToConstraints
    }
}
