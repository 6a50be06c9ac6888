/*
 * Places an element 8 dp below the referenced title and 16 dp from the parent's start; with no end
 * link, its width wraps its content.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardTitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(title.bottom, margin = 8.dp)
    }
}
