/*
 * Places an element 4 dp after the comment icon's end; its top and bottom both link to the icon's,
 * so it is centred vertically beside the icon.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecipeCardCommentConstraints(
    private val commentIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(commentIcon.end, margin = 4.dp)
        bottom.linkTo(commentIcon.bottom)
        top.linkTo(commentIcon.top)
    }
}
