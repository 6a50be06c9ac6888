/*
 * Places the title 12dp below the parent's top, 16dp in from its start and 16dp before refresh's
 * start, with fillToConstraints making its width equal to that gap.
 */
package se.valsanix.handla.shoppinglists.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraint(private val refresh: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 12.dp)
        scope.start.linkTo(scope.parent.start, 16.dp)
        scope.end.linkTo(refresh.start, 16.dp)
        scope.width = Dimension.fillToConstraints
    }
}
