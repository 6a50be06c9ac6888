/*
 * Anchors an element inside the referenced image's top-end corner, 4 dp below its top and 6 dp in
 * from its end, with no other links.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardImageTopEndConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(image.top, margin = 4.dp)
        end.linkTo(image.end, margin = 6.dp)
    }
}
