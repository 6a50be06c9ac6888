/*
 * Places an element directly under the subtitle reference, spanning the parent's width inside 16
 * dp margins, for use as a constrainAs block.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class InActiveItemDetailsConstraints(private val subTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(anchor = parent.start, margin = 16.dp)
            end.linkTo(anchor = parent.end, margin = 16.dp)
            top.linkTo(subTitle.bottom)
            // Width becomes the space between the start and end links minus both margins.
            width = Dimension.fillToConstraints
        }
    }
}
